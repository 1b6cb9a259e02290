// Stand-in for AndroidX Preference's PreferenceInflater: builds a tree from preference XML; <PreferenceScreen> elements
// become PreferenceScreen groups, other elements a Preference, each with android:key, android:title, android:summary.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PreferenceInflater {
    public final Context context;
    public final PreferenceManager manager;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public PreferenceGroup inflate(XmlResourceParser parser) {
        try {
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            PreferenceGroup root = parser.getName().equals("PreferenceScreen")
                    ? new PreferenceScreen(context) : new PreferenceGroup(context);
            read(root, parser);
            inflateChildren(root, parser);
            return root;
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void inflateChildren(PreferenceGroup parent, XmlResourceParser parser)
            throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            boolean screen = parser.getName().equals("PreferenceScreen");
            // Every tag that is not a screen becomes a plain Preference, even a category, so only
            // screens get children; AndroidX builds the named class.
            Preference preference = screen ? new PreferenceScreen(context) : new Preference(context);
            read(preference, parser);
            parent.preferences.add(preference);
            if (screen) {
                inflateChildren((PreferenceGroup) preference, parser);
            }
        }
    }

    public void read(Preference preference, XmlResourceParser parser) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        // Only android: attributes are read; AndroidX also accepts the app: namespace.
        CharSequence key = text(attrs, android.R.attr.key);
        preference.key = key == null ? null : key.toString();
        preference.title = text(attrs, android.R.attr.title);
        preference.summary = text(attrs, android.R.attr.summary);
    }

    public CharSequence text(AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
        CharSequence value = a.getText(0);
        a.recycle();
        return value;
    }
}

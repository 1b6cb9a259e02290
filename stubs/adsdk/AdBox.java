// Stand-in for the ad network SDK's ad view: a solid box with the word "Ad".
package adsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdBox extends TextView {
    public AdBox(Context context) {
        super(context);
        setText("Ad");
        setTextSize(20);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF37474F);
        setGravity(Gravity.CENTER);
    }
}

/*
 * Base class for the app's screens that combines a tracked loading dialog, banner and interstitial
 * ad managers, and a permission request routine. requestPermissions removes duplicate permissions
 * from the request. In debuggable builds it then checks the request against the activity state,
 * each permission's CREATOR field and the parsed manifest. It then either reports success at once,
 * or locks the screen orientation and asks for the first group of ungranted permissions, handing
 * the remaining groups to NextGroupCallback. dismissDialog and showLoadingDialog share the dialog
 * field. onDestroy releases whichever ad managers exist and removes backCallback from handler.
 */
package app.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.multimeasure.soundmeter.speedometer.App;

import app.profile.ProfileInstallerCallback;

import callbacks.PermissionCallback;
import compat.RequestFragmentProvider;
import declared.UsesPermission;
import factory.PermissionFragmentFactory;
import listeners.LoadingCancelListener;
import manifest.ManifestInfo;
import orientation.OrientationLock;
import permission.AppPermission;
import permission.PermissionSettings;
import request.NextGroupCallback;
import request.PermissionRequestFlow;
import util.PermissionUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds only the dialog created by showLoadingDialog; dialogs from showAlertDialog are never
     * stored here, so dismissDialog cannot close them.
     */
    public AlertDialog dialog = null;
    /**
     * Assigned by loadBanner and null until then, which is why onDestroy checks it before
     * destroying the banner.
     */
    public BannerManager bannerManager;
    /**
     * onDestroy destroys this manager only when it is non-null.
     */
    public InterstitialManager interstitialManager;
    /**
     * The no-argument constructor binds the handler to the looper of the thread that constructs
     * the activity.
     */
    public final Handler handler = new Handler();
    /**
     * onDestroy removes any pending post of this task from handler, so it cannot run against a
     * destroyed activity.
     */
    public final PostedTask backCallback = new PostedTask(8, this);

    /**
     * Dismisses the dialog only while it is showing, but clears the field whenever it was set. A
     * dismiss that throws is logged, and the field is still cleared.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dialog = null;
        }
    }

    /**
     * Resolves the string resource here and passes the finished text to PermissionUtils.showToast.
     */
    public final void showToast(int messageResId) {
        PermissionUtils.showToast(this, getString(messageResId));
    }
    /**
     * Does nothing by default; subclasses override it.
     */
    public void onPermissionsGranted() {
    }
    /**
     * Requests the given permissions group by group and reports to a PermissionCallback built from
     * onGranted and messageResId. In debuggable builds, bad input throws instead of being
     * skipped: an empty list, a host that is not a live activity, a permission class with an
     * unusable CREATOR, a targetSdkVersion below a permission's minSdk, or a permission that is
     * not declared or is capped by maxSdkVersion.
     */
    public final void requestPermissions(int messageResId, Runnable onGranted, AppPermission... permissions) {
        ArrayList<AppPermission> list = new ArrayList<>();
        ArrayList<AppPermission> requested = new ArrayList<>(Arrays.asList(permissions));
        if (!requested.isEmpty()) {
            for (int i = 0; i < requested.size(); i++) {
                AppPermission permission = requested.get(i);
                // Removing before adding keeps one copy of each permission at its last position.
                // For example, [A, B, A] becomes [A], then [A, B], then [B, A].
                list.remove(permission);
                list.add(permission);
            }
        }
        // One callback serves the whole request. The two ProfileInstallerCallback instances are
        // handed to PermissionRequestFlow as its interceptor and description.
        PermissionCallback callback = new PermissionCallback(this, onGranted, messageResId);
        ProfileInstallerCallback interceptor = new ProfileInstallerCallback(10);
        ProfileInstallerCallback description = new ProfileInstallerCallback(9);
        // This copy is the list used by the debug checks, the all-granted test and the grouping
        // below.
        ArrayList<AppPermission> permissionList = new ArrayList<>(list);

        // Unwrap the context until the hosting activity is found
        Context context = this;
        Activity activity;
        // Because this class is itself an Activity, the first test matches on entry. The walk
        // yields null only when a base context is null or is neither an Activity nor a
        // ContextWrapper.
        while (true) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context != null) {
                    continue;
                }
            }
            activity = null;
            break;
        }

        // The debuggable flag is computed only while the cached value is null. Later calls reuse it.
        int portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (PermissionSettings.debuggable == null) {
            PermissionSettings.debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        // Validate the request and the manifest declarations only in debuggable builds
        if (PermissionSettings.debuggable) {
            if (activity == null) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            if (activity.isFinishing()) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
            if (activity.isDestroyed()) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
            // The APK path is turned into an asset cookie, which PermissionUtils.parseManifest
            // needs to read this package's manifest.
            String sourceDir = getApplicationInfo().sourceDir;
            AssetManager assets = getAssets();
            int cookie;
            // The labelled block lets a successful findCookieForPath lookup jump past the
            // addAssetPath fallback.
            cookieLookup: {
                try {
                    if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P) {
                        int sdk = Build.VERSION.SDK_INT;
                        // findCookieForPath is tried only on API 28 and 29, and only when
                        // targetSdkVersion is 28 or higher. Otherwise, or when that lookup yields
                        // null, addAssetPath on the same path supplies the cookie.
                        if (sdk >= Build.VERSION_CODES.P && sdk < Build.VERSION_CODES.R) {
                            // Reach the hidden findCookieForPath through Class.getDeclaredMethod
                            Class[] parameterTypes = {String.class, Class[].class};
                            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", parameterTypes);
                            getDeclaredMethod.setAccessible(true);
                            Object[] arguments = {"findCookieForPath", new Class[]{String.class}};
                            Method method = (Method) getDeclaredMethod.invoke(AssetManager.class, arguments);
                            if (method != null) {
                                method.setAccessible(true);
                                Integer result = (Integer) method.invoke(getAssets(), sourceDir);
                                if (result != null) {
                                    cookie = result;
                                    break cookieLookup;
                                }
                            }
                        }
                    }
                    // A null result from addAssetPath is treated as cookie 0.
                    Integer result = (Integer) assets.getClass().getDeclaredMethod("addAssetPath", String.class)
                            .invoke(assets, sourceDir);
                    if (result != null) {
                        cookie = result;
                    } else {
                        cookie = 0;
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    cookie = 0;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    cookie = 0;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    cookie = 0;
                }
            }
            ManifestInfo manifest = null;
            // When parsing throws, the manifest stays null. When its package name differs from
            // this app's, it is dropped. In both cases the per-permission manifest checks are
            // skipped.
            if (cookie != 0) {
                try {
                    manifest = PermissionUtils.parseManifest(this, cookie);
                    if (!TextUtils.equals(getPackageName(), manifest.packageName)) {
                        manifest = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
            // Only debuggable builds reject an empty request at this point.
            if (permissionList.isEmpty()) {
                throw new IllegalArgumentException("The requested permission cannot be empty");
            }
            int size = permissionList.size();
            int index = 0;
            while (index < size) {
                AppPermission permission = permissionList.get(index);
                index++;
                Class permissionClass = permission.getClass();
                String name = permissionClass.getName();
                Field creatorField;
                try {
                    // getDeclaredField looks only at the permission's own class, so a subclass
                    // that merely inherits CREATOR fails here.
                    creatorField = permission.getClass().getDeclaredField("CREATOR");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    creatorField = null;
                }
                if (creatorField == null) {
                    throw new IllegalArgumentException("This permission class does not define the CREATOR field");
                }
                Object creator;
                try {
                    // The field is read with a null receiver. Any failure here, such as an
                    // inaccessible or non-static field, is reported with the message below.
                    creator = creatorField.get(null);
                } catch (Exception e) {
                    throw new IllegalArgumentException("The CREATOR field in the " + name +
                            " has an access exception. Please modify CREATOR field with \"public static final\"");
                }
                if (!(creator instanceof Parcelable.Creator)) {
                    throw new IllegalArgumentException("The CREATOR field in this " + name + " is not of type "
                            + Parcelable.Creator.class.getName());
                }
                // A raw Parcelable.Creator field has no ParameterizedType and is rejected.
                Type genericType = creatorField.getGenericType();
                if (!(genericType instanceof ParameterizedType)) {
                    throw new IllegalArgumentException("The generic type defined for the CREATOR field in this " + name + " is empty");
                }
                Type[] actualTypeArguments = ((ParameterizedType) genericType).getActualTypeArguments();
                if (actualTypeArguments.length != 1) {
                    throw new IllegalArgumentException("The number of generics defined in the CREATOR field of this " + name +
                            " can only be one");
                }
                Type type = actualTypeArguments[0];
                // The type argument must be the permission class or a subclass of it. For example,
                // a subclass X declaring Parcelable.Creator<AppPermission> fails, because
                // X.isAssignableFrom(AppPermission) is false.
                if (!(type instanceof Class) || !permissionClass.isAssignableFrom((Class) type)) {
                    throw new IllegalArgumentException("The generic type defined in the CREATOR field of this " + name + " is incorrect");
                }
                // newArray(0) is actually invoked, so a creator that returns null for arrays is
                // caught here.
                if (((Parcelable.Creator) creator).newArray(0) == null) {
                    throw new IllegalArgumentException("The newArray method of the CREATOR field in this " + name +
                            " returns an empty value. This method cannot return an empty value");
                }
                String permissionName = permission.name;
                int minSdk = permission.minSdk;
                // Compares against the host activity's targetSdkVersion. For example, a permission
                // with minSdk 33 in an app targeting 31 throws.
                if (activity.getApplicationInfo().targetSdkVersion < minSdk) {
                    throw new IllegalStateException("Request \"" + permissionName + "\" permission, The targetSdkVersion SDK must be " + minSdk
                            + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission");
                }
                if (manifest != null) {
                    List<UsesPermission> declaredPermissions = manifest.permissions;
                    int declaredCount = declaredPermissions.size();
                    int declaredIndex = 0;
                    UsesPermission entry;
                    // Linear search by name over the declared uses-permission entries; entry ends
                    // as null when no name matches.
                    do {
                        if (declaredIndex >= declaredCount) {
                            entry = null;
                            break;
                        }
                        entry = declaredPermissions.get(declaredIndex);
                        declaredIndex++;
                    } while (!TextUtils.equals(entry.name, permissionName));
                    if (entry == null) {
                        throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" +
                                permissionName + "\" />");
                    }
                    int maxSdkVersion = entry.maxSdkVersion;
                    // Only Integer.MAX_VALUE passes. A declared limit such as 28 throws with the
                    // message built below.
                    if (maxSdkVersion < Integer.MAX_VALUE) {
                        String hint = "please delete the android:maxSdkVersion=\"" + maxSdkVersion + "\" attribute";
                        String message = "The AndroidManifest.xml file <uses-permission android:name=\"" + permissionName
                                + "\" android:maxSdkVersion=\"" + maxSdkVersion + "\" /> does not meet the requirements, " + hint;
                        throw new IllegalArgumentException(message);
                    }
                }
            }
        }
        // When PermissionUtils reports the activity unavailable, the method returns without ever
        // calling the callback.
        if (!PermissionUtils.isActivityUnavailable(activity)) {
            // When every permission is already granted, deliverGranted is called with an empty
            // list, and no fragment is created and no orientation is locked.
            if (PermissionUtils.areGranted(this, permissionList)) {
                ProfileInstallerCallback.deliverGranted(new ArrayList<>(), callback);
            } else {
                int landscapeOrientation;
                PermissionFragmentFactory fragmentFactory;
                // A FragmentActivity host gets the support fragment manager and any other host
                // gets the platform one. The integer passed to PermissionFragmentFactory differs
                // between the two.
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    androidx.fragment.app.FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    fragmentFactory = new PermissionFragmentFactory(fragmentActivity, supportFragmentManager, 1);
                    // Landscape defaults to SCREEN_ORIENTATION_LANDSCAPE and is changed below for
                    // reverse landscape.
                    landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    fragmentFactory = new PermissionFragmentFactory(activity, fragmentManager, 0);
                }
                // requestGroup and NextGroupCallback read the activity, fragment factory and
                // interceptor back from this object. complete() is called on it when no group
                // needs asking.
                PermissionRequestFlow request = new PermissionRequestFlow(activity, permissionList, fragmentFactory, interceptor,
                        description, callback);
                if (!permissionList.isEmpty()) {
                    // Split the not yet granted permissions into groups that are requested together
                    ArrayList<List<AppPermission>> groups = new ArrayList<>(permissionList.size());
                    // handled stops a permission from forming its own group once an earlier member
                    // of its group has already collected it.
                    ArrayList<AppPermission> handled = new ArrayList<>(permissionList.size());
                    for (int i = 0; i < permissionList.size(); i++) {
                        AppPermission permission = permissionList.get(i);
                        if (!handled.contains(permission)) {
                            handled.add(permission);
                            // Permissions whose minSdk is above the device's SDK_INT, or that are
                            // already granted, are left out of every group.
                            if (permission.minSdk <= Build.VERSION.SDK_INT && !permission.isGranted(activity)) {
                                String group = permission.group;
                                // Example: for [A with no group, B and C in group g], the result
                                // is [[A], [B, C]]. C is already in handled by the time the outer
                                // loop reaches it.
                                if (TextUtils.isEmpty(group)) {
                                    groups.add(new ArrayList<>(Arrays.asList(permission)));
                                } else {
                                    ArrayList<AppPermission> sameGroup = null;
                                    // The scan starts at i, so the current permission becomes the
                                    // first member of its own group list.
                                    for (int j = i; j < permissionList.size(); j++) {
                                        AppPermission other = permissionList.get(j);
                                        if (TextUtils.equals(other.group, group)) {
                                            if (other.minSdk <= Build.VERSION.SDK_INT && !other.isGranted(activity)) {
                                                if (sameGroup == null) {
                                                    sameGroup = new ArrayList<>();
                                                }
                                                sameGroup.add(other);
                                                if (!handled.contains(other)) {
                                                    handled.add(other);
                                                }
                                            }
                                        }
                                    }
                                    // A collected group is added only while
                                    // PermissionUtils.areGranted still reports it as not fully
                                    // granted.
                                    if (sameGroup != null && !sameGroup.isEmpty() && !PermissionUtils.areGranted(activity, sameGroup)) {
                                        if (!sameGroup.isEmpty()) {
                                            groups.add(sameGroup);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (groups.isEmpty()) {
                        request.complete();
                    } else {
                        Iterator<List<AppPermission>> iterator = groups.iterator();
                        List<AppPermission> firstGroup = null;
                        // Stops at the first non-empty group and leaves the iterator just after
                        // it. The same iterator therefore gives NextGroupCallback the remaining
                        // groups.
                        while (iterator.hasNext() && (firstGroup == null || firstGroup.isEmpty())) {
                            firstGroup = iterator.next();
                        }
                        if (firstGroup != null && !firstGroup.isEmpty()) {
                            Activity requestActivity = request.activity;
                            RequestFragmentProvider provider = request.fragmentFactory;
                            ProfileInstallerCallback requestInterceptor = request.interceptor;
                            // Lock the current orientation while the permission request is shown
                            synchronized (OrientationLock.class) {
                                // The orientation is pinned only when it is
                                // SCREEN_ORIENTATION_UNSPECIFIED. Portrait becomes portrait or
                                // reverse portrait, and landscape becomes landscape or reverse
                                // landscape. The value is stored under the activity's hashCode. A
                                // configuration orientation other than portrait or landscape leaves
                                // it unpinned.
                                if (requestActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                                    try {
                                        int orientation = requestActivity.getResources().getConfiguration().orientation;
                                        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                                if (OrientationLock.isReversed(requestActivity)) {
                                                    landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                                                }
                                                requestActivity.setRequestedOrientation(landscapeOrientation);
                                                OrientationLock.lockedOrientations.put(requestActivity.hashCode(), landscapeOrientation);
                                            }
                                        } else {
                                            if (OrientationLock.isReversed(requestActivity)) {
                                                portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                                            }
                                            requestActivity.setRequestedOrientation(portraitOrientation);
                                            OrientationLock.lockedOrientations.put(requestActivity.hashCode(), portraitOrientation);
                                        }
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Only the first group is requested here. NextGroupCallback carries
                            // the shared iterator for every group after it.
                            PermissionRequestFlow.requestGroup(requestActivity, firstGroup, provider, requestInterceptor,
                                    new NextGroupCallback(request, iterator, requestActivity, provider, requestInterceptor));
                        } else {
                            request.complete();
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds and shows a non-cancelable dialog. Any resource id of 0 or below leaves out that
     * title, message or button. The listeners are wrapped in DialogClickDelegate with 0 for
     * positive and 1 for negative.
     */
    public final void showAlertDialog(int titleResId, int messageResId, int positiveButtonResId,int negativeButtonResId,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (titleResId > 0) {
            builder.setTitle(titleResId);
        }
        if (messageResId > 0) {
            builder.setMessage(messageResId);
        }
        // Written straight into the builder's params; with cancelable false, neither the back key
        // nor an outside touch closes the dialog.
        builder.params.cancelable = false;
        if (positiveButtonResId > 0) {
            builder.setPositiveButton(positiveButtonResId, new DialogClickDelegate(0,positiveListener));
        }
        if (negativeButtonResId > 0) {
            builder.setNegativeButton(negativeButtonResId,new DialogClickDelegate(1,negativeListener));
        }
        builder.create().show();
    }

    /**
     * Initializes the App singleton if that has not happened yet. Each call creates a new
     * BannerManager and overwrites the field that onDestroy uses.
     */
    public final void loadBanner(ViewGroup layout) {
        App app = App.instance;
        if (!app.initialized) {
            app.initialize();
        }
        bannerManager = GAD.createBannerManager();
        bannerManager.showBanner(this, layout, "YOUR_BANNER_UNIT_ID",new ProfileInstallerCallback(5));
    }

    /**
     * Replaces any current loading dialog with a new one whose message is title. Any exception on
     * the way is logged and not rethrown.
     */
    public final void showLoadingDialog(String title) {
        try {
            // If the current dialog belongs to a finishing or destroyed activity, nothing is
            // dismissed or shown. A dialog context that is not a ContextWrapper throws
            // ClassCastException, which the outer catch absorbs.
            if (dialog != null) {
                Context ctx = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (ctx instanceof Activity && (((Activity) ctx).isFinishing() || ((Activity) ctx).isDestroyed()))
                    return;
            }
            dismissDialog();
            // The new dialog is stored before show(), so dismissDialog can close it later.
            dialog = new AlertDialog(this,0);
            if (!TextUtils.isEmpty(title)) {
                // The text goes into the controller and, when its message view already exists,
                // into that view as well. A null or empty title leaves the dialog without a
                // message.
                AlertController controller = dialog.controller;
                controller.message = title;
                TextView messageView = controller.messageView;
                if (messageView != null) {
                    messageView.setText(title);
                }
            }
            dialog.setOnCancelListener(new LoadingCancelListener());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerManager != null) bannerManager.destroyBanner();
        if (interstitialManager != null) interstitialManager.destroyInterstitial();
        handler.removeCallbacks(backCallback);
    }
}

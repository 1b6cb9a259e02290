/*
 * Gathers several unrelated callbacks behind one class, with mode choosing behaviour in some of
 * them. As a ResultCallback it logs profile installer results, as FactoryPools.Factory it creates
 * pooled objects, and as BitmapPool it allocates fresh bitmaps and recycles returned ones; the
 * other interface methods do nothing. Static helpers compute tab indicator bounds and
 * straight-line paths. handlePermissionRequest decides, after a permission request, between
 * running its completion, opening a settings screen or showing a toast. applyPadding and
 * updateIndicatorBounds adjust CardView background padding and slide a TabLayout indicator between
 * two tabs.
 */
package app.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.cardview.widget.CardPadding;
import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegate;
import androidx.cardview.widget.RoundRectDrawable;

import app.ui.BaseActivity;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.quavitra.ads.listeners.BannerListener;

import compat.InsetsDelegate;
import compat.MultiDelegate;
import compat.ScrollCallback;

import launcher.ActivityLauncher;

import manifest.PermissionLists;

import permission.PermissionChecker;
import permission.PermissionSettings;

import request.PermissionRequest;

import store.PooledEntry;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfileInstallerCallback implements ResultCallback, BannerListener,
        MenuPresenter.Callback, Option.CacheKeyUpdater, ScrollCallback, DiskCache, BitmapPool, FactoryPools.Factory {
    public final int mode;

    /**
     * Mode 0 makes onDiagnostic and onResultCode silent. Mode 12 makes create return an ArrayList.
     * Any other mode logs results and creates PooledEntry objects.
     */
    public ProfileInstallerCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Sets mode 15 and builds a delegate for the view, choosing InsetsDelegate on API 30 and later
     * and MultiDelegate on earlier versions. Neither delegate is kept in a field.
     */
    public ProfileInstallerCallback(View view) {
        mode = 15;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            new InsetsDelegate(1, view).view = view;
        } else {
            new MultiDelegate(1, view);
        }
    }

    public static ProfileInstallerCallback instance = null;

    /**
     * Returns the content bounds of a tab, at least 24dp wide, or the view's bounds.
     */
    public static RectF getTabBounds(TabLayout layout, View view) {
        // A null view yields an empty RectF, so an indicator animated to or from no tab
        // interpolates against zero bounds.
        if (view == null) {
            return new RectF();
        }
        // Only a TabView gets content-centred bounds, and only when layout.tabIndicatorFullWidth is false; other
        // views use their full bounds.
        if (!layout.tabIndicatorFullWidth && view instanceof TabLayout.TabView) {
            TabLayout.TabView tabView = (TabLayout.TabView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            // Enforces a 24dp minimum width. For example, content 30px wide at density 2 (minimum
            // 48px) gets width 48.
            int minWidth = (int) ViewUtils.dpToPx(tabView.getContext(), 24);
            int width = contentWidth < minWidth ? minWidth : contentWidth;
            int left = tabView.getLeft();
            // Centres on the tab's midpoint. For example, left 100 and right 300 give centerX 200,
            // and width 48 then gives left 176 and right 224.
            int centerX = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int centerY = (tabView.getBottom() + top) / 2;
            int halfWidth = width / 2;
            // Integer halving drops odd pixels, so an odd contentHeight of 21 spans only 20 pixels
            // around centerY.
            int boundsTop = centerY - contentHeight / 2;
            int boundsBottom = contentHeight / 2 + centerY;
            return new RectF(centerX - halfWidth, boundsTop, halfWidth + centerX, boundsBottom);
        }
        // Non-tab views, and any view when the indicator is full width, use the view's layout
        // bounds in parent coordinates.
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Builds an open path with a single straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    private final void clearPending() {
    }

    /**
     * Opens a settings screen if any requested permission was permanently denied,
     * otherwise tells the user with the request's message.
     */
    public static void deliverGranted(ArrayList denied, callbacks.PermissionCallback callback) {
        // Passes the callback straight to handlePermissionRequest, which reads it as a
        // PermissionRequest.
        handlePermissionRequest(denied, callback);
    }

    /**
     * list holds PermissionChecker entries. The first permanently denied entry sends the user to a
     * settings screen through startActivityForResult with request code 1025. If no entry is
     * permanently denied, the request's message is shown as a toast instead.
     */
    public static void handlePermissionRequest(ArrayList list, PermissionRequest request) {
        BaseActivity activity = (BaseActivity) request.activity;
        // An empty list means nothing is left to handle, so only onComplete runs; onComplete runs
        // only in this case.
        if (list.isEmpty()) {
            request.onComplete.run();
            return;
        }
        int size = list.size();
        int deniedFound = 0;
        int index = 0;
        // Stops at the first permanently denied entry; later entries are not checked.
        while (index < size) {
            Object item = list.get(index);
            index++;
            PermissionChecker permission = (PermissionChecker) item;
            String name = permission.name;
            int minSdk = permission.minSdk;
            int sdk = Build.VERSION.SDK_INT;
            int denied;
            // A permission counts as permanently denied only if it applies to this SDK, passes the
            // check against PermissionLists.RUNTIME, is not granted, and shows
            // no rationale.
            if (minSdk <= sdk && PermissionLists.RUNTIME.contains(name)
                    && activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                boolean showRationale;
                rationale: {
                    // On API 31 exactly, the rationale is asked of PackageManager by reflection. A
                    // successful call skips the fallback. If the lookup or call fails, the stack
                    // trace is printed and the activity's own shouldShowRequestPermissionRationale
                    // is used.
                    if (sdk == Build.VERSION_CODES.S) {
                        try {
                            PackageManager packageManager = activity.getApplication().getPackageManager();
                            showRationale = (Boolean) PackageManager.class
                                    .getMethod("shouldShowRequestPermissionRationale", String.class)
                                    .invoke(packageManager, name);
                            break rationale;
                        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    showRationale = activity.shouldShowRequestPermissionRationale(name);
                }
                // A permission that is not granted and has no rationale to show counts as
                // permanently denied. One with a rationale can still be asked again, so it does
                // not count.
                if (!showRationale) {
                    denied = 1;
                } else {
                    denied = 0;
                }
            } else {
                denied = 0;
            }
            if (denied != 0) {
                deniedFound = 1;
                break;
            }
        }
        if (deniedFound != 0) {
            ArrayList<Intent> intents;
            select: {
                if (list.isEmpty()) {
                    intents = PermissionSettings.settingsIntents(activity);
                } else {
                    // Works on a copy, so removing entries for newer SDKs does not change list
                    // while list is being iterated.
                    ArrayList applicable = new ArrayList<>(list);
                    int count = list.size();
                    int position = 0;
                    while (position < count) {
                        Object item = list.get(position);
                        position++;
                        PermissionChecker permission = (PermissionChecker) item;
                        // Entries whose minSdk is above the running SDK are dropped, so their
                        // settings intents are not considered.
                        if (permission.minSdk > Build.VERSION.SDK_INT) {
                            applicable.remove(permission);
                        }
                    }
                    // If no permission applies, the app's general settings intents are used.
                    if (applicable.isEmpty()) {
                        intents = PermissionSettings.settingsIntents(activity);
                    } else if (applicable.size() != 1) {
                        // Use the shared settings intents only if every permission yields the same ones.
                        List<Intent> previous = ((PermissionChecker) applicable.get(0)).settingsIntents(activity);
                        int current = 1;
                        // Compares each entry's intents with the previous entry's, position by
                        // position, using filterEquals, which ignores extras. For entries A, B and
                        // C it checks A against B, then B against C. Reaching the last entry with
                        // every pair equal keeps intents as C's list and leaves the select block.
                        // Any length or content mismatch breaks out to the general intents.
                        compare: while (current < applicable.size()) {
                            intents = ((PermissionChecker) applicable.get(current)).settingsIntents(activity);
                            if (intents.size() != previous.size()) {
                                break;
                            }
                            int intentIndex = 0;
                            while (true) {
                                if (intentIndex >= intents.size()) {
                                    if (current == applicable.size() - 1) {
                                        break select;
                                    }
                                    current++;
                                    previous = intents;
                                    continue compare;
                                }
                                if (!intents.get(intentIndex).filterEquals(previous.get(intentIndex))) {
                                    break;
                                }
                                intentIndex++;
                            }
                            break;
                        }
                        // Any mismatch in length or content falls back to the app's general settings intents.
                        intents = PermissionSettings.settingsIntents(activity);
                    } else {
                        // A single applicable entry uses its own settings intents with no
                        // comparison.
                        intents = ((PermissionChecker) applicable.get(0)).settingsIntents(activity);
                    }
                }
            }
            ActivityLauncher launcher = new MultiDelegate(20, activity);
            Iterator<Intent> iterator = intents.iterator();
            while (iterator.hasNext()) {
                Intent intent = iterator.next();
                // An intent is removed if it is null, if no activity resolves it, or if
                // getPackageManager returns null.
                boolean resolvable = false;
                if (intent != null) {
                    PackageManager packageManager = activity.getPackageManager();
                    if (packageManager != null) {
                        // Drops intents that no activity resolves; API 33 and later pass the flags as
                        // ResolveInfoFlags.
                        resolvable = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ? packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY)).isEmpty()
                                : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty());
                    }
                }
                if (resolvable) {
                    continue;
                }
                iterator.remove();
            }
            // If filtering removed every intent, the generic system settings action is used as the
            // last resort.
            if (intents.isEmpty()) {
                intents.add(new Intent("android.settings.SETTINGS"));
            }
            Iterator<Intent> launchIterator = intents.iterator();
            while (launchIterator.hasNext()) {
                Intent intent = launchIterator.next();
                if (intent == null) {
                    continue;
                }
                // Only the first intent that starts without throwing is launched. A failing intent
                // is logged and the next one is tried. If every intent fails, the method returns
                // without launching anything and shows no toast.
                try {
                    launcher.startActivityForResult(intent, 1025);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Reached when list is non-empty but no entry counted as permanently denied.
        activity.showToast(request.messageResId);
    }

    private final void ignoreResult(int code, Object payload) {
    }

    private final void ignoreValue(Object value) {
    }

    @Override
    public void onDiagnostic() {
        // Mode 0 silences the diagnostic; every other mode logs it at debug level.
        switch (mode) {
            case 0:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    @Override
    public void onResultCode(int code, Object err) {
        switch (mode) {
            case 0:
                break;
            default:
                final String codeName;
                // Maps the code to its name. Code 9 and any unlisted code fall through to an empty
                // string.
                switch (code) {
                    case 1:
                        codeName = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        codeName = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        codeName = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        codeName = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        codeName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        codeName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        codeName = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        codeName = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        codeName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        codeName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        codeName = "";
                }
                // Codes 6, 7 and 8 are logged as errors with err cast to Throwable, so for those
                // codes err must be a Throwable or null. All other codes log at debug level and
                // ignore err.
                if (code != 6
                        && code != 7
                        && code != 8) {
                    Log.d("ProfileInstaller", codeName);
                } else {
                    Log.e("ProfileInstaller", codeName, (Throwable) err);
                }
                break;
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public File get(Key data) {
        return null;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onScrollProgress(int contentOffset, int scrollRange, int containerHeight, int topPadding) {
    }

    @Override
    public void clearMemory() {
    }

    /**
     * Nothing is ever reused: get and getDirty both allocate a new bitmap on each call, and put
     * recycles whatever it receives.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void onFailure(int error, String message) {
    }

    @Override
    public void onScrollLimit(int limit, int direction, int velocity, boolean fromRightSide) {
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public void put(Bitmap bitmap) {
        // A bitmap handed back here is recycled at once, so the caller must not draw or read it
        // afterwards.
        bitmap.recycle();
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void put(Key key, DiskCache.Writer config) {
    }

    @Override
    public Object create() {
        // Mode 12 pools ArrayLists; any other mode pools PooledEntry objects.
        switch (mode) {
            case 12:
                return new ArrayList<>();
            default:
                return new PooledEntry();
        }
    }

    @Override
    public void onClick() {

    }

    /**
     * Stores the padding, plus the card's compat-padding and corner-overlap flags, on the
     * RoundRectDrawable. Its bounds are rebuilt and it is invalidated only if one of these values
     * changed. The shadow padding is then set from the stored values.
     */
    public void applyPadding(CardViewDelegate delegate, float padding) {
        RoundRectDrawable background = (RoundRectDrawable) delegate.background;
        CardView cardView = (CardView) delegate.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        if (padding != background.padding || background.insetForPadding != useCompatPadding
                || background.insetForRadius != preventCornerOverlap) {
            background.padding = padding;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding there is no shadow inset, so all four shadow paddings are zeroed.
        if (!cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundRectDrawable current = (RoundRectDrawable) delegate.background;
        float currentPadding = current.padding;
        float radius = current.radius;
        // Rounds up, so a computed inset of 4.2 becomes 5 pixels and the padding is never smaller
        // than computed.
        int horizontal = (int) Math.ceil(CardPadding.horizontal(currentPadding, radius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(CardPadding.vertical(currentPadding, radius, cardView.getPreventCornerOverlap()));
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Moves the indicator horizontally between the bounds of the two views by fraction, keeping
     * its current top and bottom. For example, fraction 0.5 with lefts 100 and 300 gives a left of
     * 200.
     */
    public void updateIndicatorBounds(TabLayout layout, View from, View to, float fraction, Drawable indicator) {
        RectF fromBounds = getTabBounds(layout, from);
        RectF toBounds = getTabBounds(layout, to);
        indicator.setBounds(AnimationUtils.lerp((int) fromBounds.left, (int) toBounds.left, fraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) fromBounds.right, (int) toBounds.right, fraction),
                indicator.getBounds().bottom);
    }
}

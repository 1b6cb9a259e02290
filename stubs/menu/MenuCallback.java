// Stand-in for AndroidX AppCompat's MenuPresenter.Callback.
package menu;

public interface MenuCallback {
    boolean shouldIgnoreEvent(MenuModel menu);

    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);
}

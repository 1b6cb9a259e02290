// Stand-in for AndroidX AppCompat's MenuPresenter.Callback.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    boolean shouldIgnoreEvent(MenuBuilder menu);

    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);
}

// Stand-in for a Material scroll callback: scroll progress and scroll limit events.
package compat;

public interface ScrollCallback {
    void onScrollProgress(int contentOffset, int scrollRange, int containerHeight, int topPadding);

    void onScrollLimit(int limit, int direction, int velocity, boolean fromRightSide);
}

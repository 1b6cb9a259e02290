// Stand-in for Glide's BitmapPool: hands out and takes back bitmaps.
package pool;

import android.graphics.Bitmap;

public interface BitmapRecycler {
    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    void onCompressed(int level);

    void onReady();
}

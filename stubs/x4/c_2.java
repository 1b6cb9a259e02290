// Stand-in for MPAndroidChart's Entry (shrunk name).
package x4;

public class c_2 extends Entry {
    public c_2(float x, float y) {
        super(x, y);
    }
}

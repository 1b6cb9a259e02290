// Stand-in for MPAndroidChart's LineData (shrunk name).
package x4;

public class d_2 extends LineData {
    public d_2(e_2 set) {
        super(set);
    }
}

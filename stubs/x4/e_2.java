// Stand-in for MPAndroidChart's LineDataSet (shrunk name).
package x4;

import java.util.List;

public class e_2 extends LineDataSet {
    @SuppressWarnings("unchecked")
    public e_2(List entries, String label) {
        super(entries, label);
    }
}

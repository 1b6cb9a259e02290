/*
 * Converts a 1-based dpi source type to a 0-based index; for example ydpi, type 3, gives 2.
 */
package util;

public final class DpiSourceMapper {
    private DpiSourceMapper() {
    }

    /**
     * Maps RulerView's dpiSourceType (1 user calibration, 2 device database, 3 ydpi, 4 densityDpi)
     * to the index of its name; any other type gives -1.
     */
    public static int toIndex(int dpiSourceType) {
        if (dpiSourceType >= 1 && dpiSourceType <= 4) {
            return dpiSourceType - 1;
        }
        return -1;
    }
}

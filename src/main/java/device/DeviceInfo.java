/*
 * Fields are final, but the models array is kept as given rather than copied. toString prints
 * manufacturer, name, diagonal, resolution and the getDpi value.
 */
package device;

/**
 * One row of the device catalog: screen size, resolution, pixel density and the model names the
 * device reports.
 */
public final class DeviceInfo {
    public final String manufacturer;
    public final String name;
    public final float diagonalInch;
    public final int width;
    public final int height;
    public final float ppi;
    public final String[] models;

    public DeviceInfo(String manufacturer, String name, float diagonalInch, int width, int height, float ppi, String[] models) {
        this.manufacturer = manufacturer;
        this.name = name;
        this.diagonalInch = diagonalInch;
        this.width = width;
        this.height = height;
        this.ppi = ppi;
        this.models = models;
    }

    /**
     * The listed PPI, or, where the row gives 0, the diagonal pixel count per diagonal inch.
     */
    public float getDpi() {
        if (ppi > 0) {
            return ppi;
        }
        // Example: 1080x1920 at 5.5 inches gives sqrt(4852800) ≈ 2202.9, and 2202.9 / 5.5 ≈ 400.5.
        // Doubles keep the squares from overflowing int. A zero diagonal gives Infinity.
        return (float) (Math.sqrt((double) width * width + (double) height * height) / diagonalInch);
    }

    @Override
    public String toString() {
        return manufacturer + " " + name + " " + diagonalInch + "\" " + width + "x" + height + " " + getDpi() + " dpi";
    }
}

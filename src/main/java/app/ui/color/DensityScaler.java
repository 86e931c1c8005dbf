/*
 * Converts dp to pixels by scaling by density and rounding, e.g. 3 dp at 1.5 gives 5.
 */
package app.ui.color;

public final class DensityScaler {

    public final float density;

    public DensityScaler(float density) {
        this.density = density;
    }

    public final int dpToPx(int dp) {
        return (int) ((float) dp * density + 0.5F);
    }

}

/*
 * Value object for chart interaction and layout switches, with every field final. The int
 * constructor sets fixed defaults: zooming, scaling, legend, description, grid background and drag
 * highlighting are off, while min/max autoscaling and full-bar highlighting are on. Since no
 * constructor takes values, every instance is equal, and equals, hashCode and toString cover all
 * ten fields.
 */
package activityfeed2;

public final class ChartUiSettings {
    public final boolean fitBars;
    public final boolean scaleEnabled;
    public final boolean drawGridBackground;
    public final boolean descriptionEnabled;
    public final boolean legendEnabled;
    public final boolean highlightPerDragEnabled;
    public final float extraBottomOffset;
    public final boolean doubleTapToZoomEnabled;
    public final boolean autoScaleMinMaxEnabled;
    public final boolean highlightFullBarEnabled;

    public ChartUiSettings() {
        // Routes to the constructor that assigns every default.
        this(0);
    }

    // Applies the default chart settings; the argument is not used.
    public ChartUiSettings(int mask) {
        this.fitBars = false;
        this.scaleEnabled = false;
        this.drawGridBackground = false;
        this.descriptionEnabled = false;
        this.legendEnabled = false;
        this.highlightPerDragEnabled = false;
        this.extraBottomOffset = 44.0F;
        this.doubleTapToZoomEnabled = false;
        this.autoScaleMinMaxEnabled = true;
        this.highlightFullBarEnabled = true;
    }

    @Override
    
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChartUiSettings)) {
            return false;
        }
        ChartUiSettings that = (ChartUiSettings) object;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (fitBars != that.fitBars) {
            return false;
        }
        if (scaleEnabled != that.scaleEnabled) {
            return false;
        }
        if (drawGridBackground != that.drawGridBackground) {
            return false;
        }
        if (descriptionEnabled != that.descriptionEnabled) {
            return false;
        }
        if (legendEnabled != that.legendEnabled) {
            return false;
        }
        if (highlightPerDragEnabled != that.highlightPerDragEnabled) {
            return false;
        }
        // The only float field. Float.compare treats NaN as equal to itself and separates 0.0 from
        // -0.0, in step with Float.hashCode below.
        if (Float.compare(extraBottomOffset, that.extraBottomOffset) != 0) {
            return false;
        }
        if (doubleTapToZoomEnabled != that.doubleTapToZoomEnabled) {
            return false;
        }
        if (autoScaleMinMaxEnabled != that.autoScaleMinMaxEnabled) {
            return false;
        }
        return highlightFullBarEnabled == that.highlightFullBarEnabled;
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1 or 0, and each step multiplies by 31. With fitBars false and
        // scaleEnabled true this starts at 0*31+1 = 1, then drawGridBackground false gives 1*31+0
        // = 31; overflow wraps silently.
        int result = (fitBars ? 1 : 0) * 31 + (scaleEnabled ? 1 : 0);
        result = result * 31 + (drawGridBackground ? 1 : 0);
        result = result * 31 + (descriptionEnabled ? 1 : 0);
        result = result * 31 + (legendEnabled ? 1 : 0);
        result = result * 31 + (highlightPerDragEnabled ? 1 : 0);
        result = result * 31 + Float.hashCode(extraBottomOffset);
        result = result * 31 + (doubleTapToZoomEnabled ? 1 : 0);
        result = result * 31 + (autoScaleMinMaxEnabled ? 1 : 0);
        result = result * 31 + (highlightFullBarEnabled ? 1 : 0);
        return result;
    }

    
    @Override
    public final String toString() {
        // The last three labels carry an "is" prefix that the field names lack, so text matched
        // against field names will miss them.
        return "ChartUiSettings(fitBars=" + fitBars + ", scaleEnabled=" + scaleEnabled + ", drawGridBackground=" + drawGridBackground + ", descriptionEnabled=" + descriptionEnabled + ", legendEnabled=" + legendEnabled + ", highlightPerDragEnabled=" + highlightPerDragEnabled + ", extraBottomOffset=" + extraBottomOffset + ", isDoubleTapToZoomEnabled=" + doubleTapToZoomEnabled + ", isAutoScaleMinMaxEnabled=" + autoScaleMinMaxEnabled + ", isHighlightFullBarEnabled=" + highlightFullBarEnabled + ")";
    }
}

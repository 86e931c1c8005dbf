/*
 * Value object for chart axis styling. All of its fields are final, and both constructors set them
 * to the same fixed defaults, so every instance equals every other. equals, hashCode and toString
 * each use all ten fields, with Float.compare and Float.hashCode for the six float values.
 */
package activityfeed2;

import nz.co.belretro.droidbanking.R;

public final class ChartAxisSettings {
    public final boolean drawGridLines;
    public final boolean drawAxisLines;
    public final int typefaceResourceId;
    public final int textColorResourceId;
    public final float textSize;
    public final float granularity;
    public final float axisMinimum;
    public final float leftAxisXOffset;
    public final float leftAxisMinWidth;
    public final float leftAxisMaxWidth;

    public ChartAxisSettings() {
        // Passes 0 only to reach the constructor that assigns the defaults.
        this(0);
    }

    // Applies the default axis settings; the argument is not used.
    public ChartAxisSettings(int mask) {
        this.drawGridLines = false;
        this.drawAxisLines = false;
        // These are Android resource ids, not the font or colour themselves, so they must be
        // resolved against a Context before use.
        this.typefaceResourceId = R.font.serranopro_regular;
        this.textColorResourceId = R.color.SG_Blue;
        this.textSize = 12.0F;
        this.granularity = 1.0F;
        this.axisMinimum = 0.0F;
        this.leftAxisXOffset = 10.0F;
        // With minimum and maximum both 40, the left axis width is held at exactly 40.
        this.leftAxisMinWidth = 40.0F;
        this.leftAxisMaxWidth = 40.0F;
    }

    @Override
    
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChartAxisSettings)) {
            return false;
        }
        ChartAxisSettings that = (ChartAxisSettings) object;
        if (drawGridLines != that.drawGridLines) {
            return false;
        }
        if (drawAxisLines != that.drawAxisLines) {
            return false;
        }
        if (typefaceResourceId != that.typefaceResourceId) {
            return false;
        }
        if (textColorResourceId != that.textColorResourceId) {
            return false;
        }
        // Uses Float.compare rather than == so that NaN matches NaN and 0.0 differs from -0.0,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.textSize, that.textSize) != 0) {
            return false;
        }
        if (Float.compare(this.granularity, that.granularity) != 0) {
            return false;
        }
        if (Float.compare(axisMinimum, that.axisMinimum) != 0) {
            return false;
        }
        if (Float.compare(leftAxisXOffset, that.leftAxisXOffset) != 0) {
            return false;
        }
        if (Float.compare(leftAxisMinWidth, that.leftAxisMinWidth) != 0) {
            return false;
        }
        return Float.compare(leftAxisMaxWidth, that.leftAxisMaxWidth) == 0;
    }

    @Override
    public final int hashCode() {
        // With drawGridLines true and drawAxisLines false, this starts at 1*31+0 = 31. Each later
        // field multiplies the running value by 31 before adding its own hash, and int overflow
        // just wraps.
        int result = (drawGridLines ? 1 : 0) * 31 + (drawAxisLines ? 1 : 0);
        result = result * 31 + Integer.hashCode(typefaceResourceId);
        result = result * 31 + Integer.hashCode(textColorResourceId);
        result = result * 31 + Float.hashCode(textSize);
        result = result * 31 + Float.hashCode(granularity);
        result = result * 31 + Float.hashCode(axisMinimum);
        result = result * 31 + Float.hashCode(leftAxisXOffset);
        result = result * 31 + Float.hashCode(leftAxisMinWidth);
        result = result * 31 + Float.hashCode(leftAxisMaxWidth);
        return result;
    }

    
    @Override
    public final String toString() {
        // Lists the fields in declaration order, labelled with their field names.
        return "ChartAxisSettings(drawGridLines=" + drawGridLines + ", drawAxisLines=" + drawAxisLines + ", typefaceResourceId=" + typefaceResourceId + ", textColorResourceId=" + textColorResourceId + ", textSize=" + textSize + ", granularity=" + granularity + ", axisMinimum=" + axisMinimum + ", leftAxisXOffset=" + leftAxisXOffset + ", leftAxisMinWidth=" + leftAxisMinWidth + ", leftAxisMaxWidth=" + leftAxisMaxWidth + ")";
    }
}

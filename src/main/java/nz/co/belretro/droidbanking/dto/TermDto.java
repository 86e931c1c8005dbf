/*
 * Holds a term as separate years, months and days counts that Gson maps by name. Equality, hashing
 * and toString all cover the three counts in the same order, so two terms match only when every
 * count matches.
 */
package nz.co.belretro.droidbanking.dto;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Generic representation of a term.
 */
@StabilityInferred(parameters = 0)
public final class TermDto implements Serializable {

    @SerializedName(value = "years")
    private int years;

    @SerializedName(value = "months")
    private int months;

    @SerializedName(value = "days")
    private int days;

    public TermDto(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    public final int getDays() {
        return this.days;
    }

    public final int getMonths() {
        return this.months;
    }

    public final int getYears() {
        return this.years;
    }

    @Override
    public final int hashCode() {
        // Folds the counts with the multiplier 31. For years 1, months 6, days 0: 1*31 = 31, then
        // (6 + 31) * 31 = 1147, then 0 + 1147 = 1147.
        int result = Integer.hashCode(this.years) * 31;
        result = (Integer.hashCode(this.months) + result) * 31;
        return Integer.hashCode(this.days) + result;
    }

    @Override
    public final String toString() {
        return "TermDto(years=" + this.years + ", months=" + this.months + ", days=" + this.days + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TermDto)) {
            return false;
        }
        TermDto dto = (TermDto) o;
        // Counts compare as stored, with no normalising, so 1 year and 12 months are different
        // terms.
        if (this.years != dto.years) {
            return false;
        }
        if (this.months != dto.months) {
            return false;
        }
        return this.days == dto.days;
    }
}

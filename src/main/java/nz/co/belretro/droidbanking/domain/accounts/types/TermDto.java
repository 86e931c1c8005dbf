/*
 * Serializable value holding a term as separate years, months and days, mapped to JSON keys of the
 * same names. Equality and hashing use all three numbers exactly as stored, with no normalising,
 * so 1 year 0 months and 0 years 12 months are different terms.
 */
package nz.co.belretro.droidbanking.domain.accounts.types;

import android.support.v4.media.b_2;

import androidx.activity.compose.a_2;
import androidx.compose.foundation.h;
import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import json.JsonField;

@StabilityInferred(parameters = 0)
public final class TermDto implements Serializable
{
    
    @JsonField("years")
    private int years;
    @JsonField("months")
    private int months;
    @JsonField("days")
    private int days;

    /**
     * No range checks: negative or zero values are kept as given.
     */
    public TermDto(final int years, final int months, final int days) {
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
    public final boolean equals(final Object o) {
        final boolean alwaysTrue = true;
        boolean daysEqual = true;
        boolean monthsEqual = true;
        boolean yearsEqual = true;
        boolean result = true;
        // The same instance is equal at once; null or any non-TermDto gives false, and the fields
        // are compared years, then months, then days, stopping at the first mismatch.
        if (this != o) {
            result = false;
            if (o instanceof TermDto) {
                final TermDto termDto = (TermDto)o;
                if (this.years != termDto.years) {
                    yearsEqual = false;
                }
                if (!yearsEqual) {
                    result = false;
                }
                else {
                    if (this.months != termDto.months) {
                        monthsEqual = false;
                    }
                    if (!monthsEqual) {
                        result = false;
                    }
                    else {
                        if (this.days != termDto.days) {
                            daysEqual = false;
                        }
                        result = (daysEqual ? alwaysTrue : false);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so years=2 gives 62 before h.b folds in
        // months; days is added last, so equal terms always hash alike.
        return Integer.hashCode(this.days) + h.b(this.months, Integer.hashCode(this.years) * 31, 31);
    }

    @Override
    public final String toString() {
        final int years = this.years;
        final int months = this.months;
        return b_2.c(a_2.b("TermDto(years=", ", months=", ", days=", years, months), ")", this.days);
    }
}

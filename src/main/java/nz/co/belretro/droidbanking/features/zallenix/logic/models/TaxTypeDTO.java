package nz.co.belretro.droidbanking.features.zallenix.logic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * One tax type that can be paid (from the non-customer configuration): its code, its period and
 * its description. Two entries with the same values are the same tax type.
 */
public final class TaxTypeDTO implements Serializable {
    @SerializedName("code") public String code;
    @SerializedName("period") public String period;
    @SerializedName("description") public String description;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TaxTypeDTO)) return false;
        TaxTypeDTO that = (TaxTypeDTO) other;
        return Objects.equals(code, that.code) && Objects.equals(period, that.period)
                && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, period, description);
    }
}

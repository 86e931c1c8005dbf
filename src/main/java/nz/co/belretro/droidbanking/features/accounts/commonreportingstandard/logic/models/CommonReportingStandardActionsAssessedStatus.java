/*
 * Lists the assessed statuses: valid, invalid and temporarily valid. Each @SerializedName makes
 * Gson read and write a constant as that exact string, and getValue returns the same string for
 * code that needs the raw value.
 */
package nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models;

import com.google.gson.annotations.SerializedName;

public enum CommonReportingStandardActionsAssessedStatus {
    @SerializedName("valid")
    VALID("valid"),
    @SerializedName("invalid")
    INVALID("invalid"),
    @SerializedName("temporarilyValid")
    TEMPORARILY_VALID("temporarilyValid");

    private final String value;

    CommonReportingStandardActionsAssessedStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}

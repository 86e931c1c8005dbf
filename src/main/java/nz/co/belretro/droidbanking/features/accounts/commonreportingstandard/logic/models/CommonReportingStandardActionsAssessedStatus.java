package nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models;

import qa.c_2;

public enum CommonReportingStandardActionsAssessedStatus {
    @c_2("valid")
    VALID("valid"),
    @c_2("invalid")
    INVALID("invalid"),
    @c_2("temporarilyValid")
    TEMPORARILY_VALID("temporarilyValid");

    /**
     * The string given per constant, returned unchanged by getValue.
     */
    private final String value;

    CommonReportingStandardActionsAssessedStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}

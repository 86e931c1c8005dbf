/*
 * Lists the next actions: contact call centre or branch, and self-certificate required. Gson maps
 * each constant to and from its @SerializedName string, and getValue returns that same string for
 * code that needs the raw value.
 */
package nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models;

import com.google.gson.annotations.SerializedName;

public enum CommonReportingStandardActionsNextActions {
    @SerializedName("contactCallCentreOrBranch")
    CONTACT_CALL_CENTRE_OR_BRANCH("contactCallCentreOrBranch"),
    @SerializedName("selfCertificateRequired")
    SELF_CERTIFICATE_REQUIRED("selfCertificateRequired");

    private final String value;

    CommonReportingStandardActionsNextActions(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}

package nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Number, name and status are always present. Only nextActionForRelatedCustomer may be null.
 */
data class RelatedCustomerStatus(
    @c_2("relatedCustomerNumber")
    val relatedCustomerNumber: Int,
    @c_2("formalName")
    val formalName: String,
    @c_2("assessedStatus")
    val assessedStatus: CommonReportingStandardActionsAssessedStatus,
    @c_2("nextActionForRelatedCustomer")
    val nextActionForRelatedCustomer: CommonReportingStandardActionsNextActions?
)

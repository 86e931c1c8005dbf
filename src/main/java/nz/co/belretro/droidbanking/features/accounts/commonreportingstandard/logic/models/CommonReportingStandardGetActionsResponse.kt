/*
 * Gson-mapped response in which only assessedStatus is declared non-nullable; the customer number,
 * next actions and related-customer list may each be null.
 */
package nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Marked Serializable so it can be passed through Java serialization.
 */
data class CommonReportingStandardGetActionsResponse(
    @SerializedName("customerNumber")
    val customerNumber: Int?,
    @SerializedName("assessedStatus")
    val assessedStatus: CommonReportingStandardActionsAssessedStatus,
    @SerializedName("nextActions")
    val nextActions: CommonReportingStandardActionsNextActions?,
    @SerializedName("relatedCustomerStatus")
    val relatedCustomerStatus: List<RelatedCustomerStatus>?,
) : Serializable

package nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only assessedStatus is non-nullable. Callers must handle a null customerNumber, nextActions or
 * relatedCustomerStatus list.
 */
data class CommonReportingStandardGetActionsResponse(
    @c_2("customerNumber")
    val customerNumber: Int?,
    @c_2("assessedStatus")
    val assessedStatus: CommonReportingStandardActionsAssessedStatus,
    @c_2("nextActions")
    val nextActions: CommonReportingStandardActionsNextActions?,
    @c_2("relatedCustomerStatus")
    val relatedCustomerStatus: List<RelatedCustomerStatus>?,
) : Serializable

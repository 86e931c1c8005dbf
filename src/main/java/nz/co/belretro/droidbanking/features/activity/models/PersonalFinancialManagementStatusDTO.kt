package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName as c_2

/**
 * status is required, while activeDate is a Joda DateTime that may be null.
 */
data class PersonalFinancialManagementStatusDTO(
    @c_2("status")
    val status: PersonalFinancialManagementStatus,
    @c_2("activeDate")
    val activeDate: DateTime?
) : Serializable

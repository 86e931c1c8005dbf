/*
 * Gson-mapped status record pairing a required status with an optional activeDate.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

/**
 * Gson has no built-in Joda DateTime handling, so reading activeDate depends on how the Gson
 * instance is configured.
 */
data class PersonalFinancialManagementStatusDTO(
    @SerializedName("status")
    val status: PersonalFinancialManagementStatus,
    @SerializedName("activeDate")
    val activeDate: DateTime?
) : Serializable

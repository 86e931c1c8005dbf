package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Dates stay as unparsed Strings and money amounts are Doubles, so rounding of income, expenses
 * and surplus is left to callers.
 */
data class TargetDetailsDTO(
        @c_2("id") val id: String,
        @c_2("frequency") val frequency: TargetFrequency,
        @c_2("start_date") val startDate: String,
        @c_2("end_date") val endDate: String,
        @c_2("target") val target: Double,
        @c_2("status") val status: TargetStatus,
        @c_2("accounts") val accounts: String,
        @c_2("income") val income: Double,
        @c_2("expenses") val expenses: Double,
        @c_2("surplus") val surplus: Double,
        @c_2("days_remaining") val daysRemaining: Int) : Serializable

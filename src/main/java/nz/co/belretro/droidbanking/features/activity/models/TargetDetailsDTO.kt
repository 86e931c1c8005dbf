/*
 * Carries one target record from JSON, mapping snake_case keys such as start_date and
 * days_remaining to camelCase properties through Gson.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Dates and accounts stay raw strings and amounts are Doubles; nothing here parses, checks or
 * relates income, expenses and surplus.
 */
data class TargetDetailsDTO(
        @SerializedName("id") val id: String,
        @SerializedName("frequency") val frequency: TargetFrequency,
        @SerializedName("start_date") val startDate: String,
        @SerializedName("end_date") val endDate: String,
        @SerializedName("target") val target: Double,
        @SerializedName("status") val status: TargetStatus,
        @SerializedName("accounts") val accounts: String,
        @SerializedName("income") val income: Double,
        @SerializedName("expenses") val expenses: Double,
        @SerializedName("surplus") val surplus: Double,
        @SerializedName("days_remaining") val daysRemaining: Int) : Serializable

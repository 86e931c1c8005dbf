/*
 * Holds a mutable list of payment dates, named paymentSchedule in JSON and serialisable as a
 * whole.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import org.joda.time.LocalDate

data class PaymentScheduleDto(
    @SerializedName("paymentSchedule") var paymentSchedule: ArrayList<LocalDate>
) : Serializable

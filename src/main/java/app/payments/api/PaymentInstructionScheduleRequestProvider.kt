/*
 * Fetches the payment schedule for one account between two dates and turns the response into a
 * PaymentSchedule. Both dates are sent as ISO date strings through PaymentInstructionsApi. A
 * failed response is mapped to an exception chosen by its HTTP status. A successful body is parsed
 * with Gson into a PaymentScheduleDto, and its schedule is loaded into a new PaymentSchedule built
 * with the AndroidFacade.
 */
package app.payments.api

import app.android.AndroidFacade
import app.errors2.NetworkException
import app.payments.schedule.PaymentSchedule
import app.payments.schedule.PaymentScheduleProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.HttpURLConnection
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto.PaymentScheduleDto
import nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers.PaymentInstructionResponseDTO
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDate

class PaymentInstructionScheduleRequestProvider(
    private val paymentService: PaymentInstructionsApi,
    private val scheduleMapper: AndroidFacade
) : PaymentScheduleProvider {
    override suspend fun requestPaymentSchedule(
        startDate: LocalDate,
        endDate: LocalDate,
        accountNumber: String
    ): PaymentSchedule {

        // The !! turns a null formatting result into a NullPointerException before any request is
        // made.
        val startDateString = DateFormats.formatIsoDate(startDate.toDate())!!
        val endDateString = DateFormats.formatIsoDate(endDate.toDate())!!

        val response = paymentService.getPaymentSchedule(startDateString, endDateString, accountNumber)
        if (!response.isSuccessful) {
            // If the error body can't be parsed, or it has no general error, errorMessage is null
            // and the status code is still checked.
            val paymentInstructionResponseDTO = try {
                Gson().fromJson(response.errorBody()?.charStream(), PaymentInstructionResponseDTO::class.java)
            } catch (exception: Exception) {
                null
            }
            val errorMessage = try {
                paymentInstructionResponseDTO?.generalErrors?.firstOrNull()
            } catch (exception: Exception) {
                null
            }

            // The status picks the exception type: 404 and 401 give NetworkException, 500 to 505
            // (HTTP_INTERNAL_ERROR..HTTP_VERSION) also give NetworkException, and anything else,
            // such as 400 or 409, gives a plain Exception; each carries the first general error's
            // description when there is one.
            when (response.code()) {
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    if (errorMessage?.errorDescription != null) {
                        throw NetworkException(errorMessage.errorDescription)
                    } else {
                        throw NetworkException(null)
                    }
                }
                in HttpURLConnection.HTTP_INTERNAL_ERROR..HttpURLConnection.HTTP_VERSION -> {
                    if (errorMessage?.errorDescription != null) {
                        throw NetworkException(errorMessage.errorDescription)
                    } else {
                        throw NetworkException(null)
                    }
                }
                else -> {
                    if (errorMessage?.errorDescription != null) {
                        throw Exception(errorMessage.errorDescription)
                    } else {
                        throw Exception()
                    }
                }
            }
        }
        val responseBody = response.body()

        // A separate Gson with LocalDateAdapter registered reads LocalDate values in the schedule
        // JSON, while the plain Gson above is used only for error bodies.
        val gson = GsonBuilder()
                .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
                .create()

        return PaymentSchedule(scheduleMapper).apply {
            // A null body, or JSON that parses to null, ends in a plain Exception instead of an
            // empty schedule.
            load((gson.fromJson(responseBody?.string() ?: throw Exception(), PaymentScheduleDto::class.java)
                    ?: throw Exception()).paymentSchedule)
        }
    }
}

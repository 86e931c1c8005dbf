package app.paymentrequests

import com.google.gson.internal.s_2
import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO

/**
 * Wraps one PaymentRequestDTO; the data class supplies equality and copy.
 */
data class PaymentRequestAuthEvent(
    val paymentRequestDTO: PaymentRequestDTO
) : s_2()

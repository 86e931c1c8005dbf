/*
 * Event carrying one PaymentRequestDTO; as a data class, it compares by that DTO.
 */
package app.paymentrequests

import app.events2.Event
import nz.co.belretro.droidbanking.features.paymentrequests.providers.PaymentRequestDTO

data class PaymentRequestAuthEvent(
    val paymentRequestDTO: PaymentRequestDTO
) : Event()

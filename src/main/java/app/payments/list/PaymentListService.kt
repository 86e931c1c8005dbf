package app.payments.list

import nz.co.belretro.droidbanking.domain.payments.BasePayment

/**
 * The customer's scheduled payments as the bank server lists them (PaymentListMapper).
 */
interface PaymentListService {
    suspend fun fetchPayments(): List<BasePayment>
}

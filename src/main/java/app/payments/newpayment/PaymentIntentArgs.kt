package app.payments.newpayment

import android.content.Intent
import android.os.Bundle
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Keyed access to the extras of an intent that opens the make-a-payment screen (the preselected
 * payee under "MAPBWTPI", which MakeAPaymentFragment reads).
 */
class PaymentIntentArgs : BundleWrapper {
    constructor(intent: Intent, androidFacade: AndroidFacade) : super(intent, androidFacade)
    constructor(bundle: Bundle) : super(bundle)
}

package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import androidx.fragment.app.Fragment
import app.navigation4.FragmentNavAction
import nz.co.belretro.droidbanking.features.makeapayment.ui.MakeAPaymentFragment

/**
 * The hub's older make-a-payment form, the one its callers open while the make-a-payment rewrite is off (the new
 * form opens through [MakePaymentNavAction]); what to pay comes in the arguments the hub hands the fragment, under
 * PaymentIntentArgs' keys.
 */
class MakeAPaymentMenuItem : FragmentNavAction() {

    init {
        navType = BaseFenleToNavAction.NavType.ReplaceFragment
    }

    override fun createFragment(): Fragment = MakeAPaymentFragment()
}

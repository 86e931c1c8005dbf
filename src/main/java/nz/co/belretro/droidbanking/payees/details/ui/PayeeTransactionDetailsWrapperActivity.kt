/*
 * Hosts PayeeTransactionDetailsFragment with the intent extras passed through unchanged as its
 * arguments. The caller must therefore supply the serialized Transaction the fragment requires.
 */
package nz.co.belretro.droidbanking.payees.details.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity

open class PayeeTransactionDetailsWrapperActivity : BNZBasicLoggedInFragmentActivity() {
  final override fun createLoggedInFragment(): Fragment {
    val fragment = PayeeTransactionDetailsFragment()
    val extras = intent.extras
    // Null extras leave the fragment without arguments, and requireArguments then throws.
    fragment.arguments = extras
    return fragment
  }

  public final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    window.setBackgroundDrawable(null)
  }
}

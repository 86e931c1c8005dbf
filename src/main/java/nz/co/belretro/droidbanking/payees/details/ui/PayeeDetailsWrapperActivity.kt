/*
 * Hosts a payee-details fragment inside a collapsible-toolbar screen. The fragment is built from
 * the activity's required extras, is created only once and is cached. The same cached instance
 * handles both toolbar close and system back, so both routes reach the fragment that is on screen.
 */
package nz.co.belretro.droidbanking.payees.details.ui

import app.payees.details.PayeeDetailsBundle
import app.feed.actions.ActivityUtils
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarActivity
import nz.co.belretro.droidbanking.modules.addressables.PayeesAddressable
import nz.co.belretro.droidbanking.util.BundleWrapper

class PayeeDetailsWrapperActivity : CollapsibleToolbarActivity() {
  @JvmField
  var detailsFragment: PayeeDetailsFragment? = null

  /**
   * Returns the cached fragment when there is one. Otherwise it copies the intent into a
   * PayeeDetailsBundle, adds dalnoTo under "PBWEP" and originFenleToNavActionId under "PBWEOAI",
   * and caches the new fragment. Repeat calls never rebuild it.
   */
  override fun createContentFragment(): PayeeDetailsFragment {
    if (detailsFragment == null) {
      // The Kotlin `as` cast throws ClassCastException if the extras are of any other Arguments
      // type.
      val args = ActivityUtils.requireActivityExtras(this) as PayeesAddressable.PayeeDetailsWrapperActivity.Arguments
      val builder: BundleWrapper = PayeeDetailsBundle(intent)
      builder.putSerializable("PBWEP", args.dalnoTo)
      builder.putString("PBWEOAI", args.originFenleToNavActionId)
      val fragment = PayeeDetailsFragment()
      fragment.arguments = builder.bundle
      detailsFragment = fragment
    }
    return detailsFragment!!
  }

  override fun getPrimaryTransitionName(): String {
    return applicationContext.getString(R.string.AccountSummary_HeaderImageTransitionName)
  }

  override fun getSecondaryTransitionName(): String {
    return applicationContext.getString(R.string.AccountSummary_BodyTransitionName)
  }

  fun closeDetails() {
    createContentFragment().onToolbarBackPressed()
  }

  /**
   * super is never called, so the fragment's onToolbarBackPressed alone decides what back does.
   */
  override fun onBackPressed() {
    createContentFragment().onToolbarBackPressed()
  }
}

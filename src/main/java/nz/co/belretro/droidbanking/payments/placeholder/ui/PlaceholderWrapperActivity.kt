/*
 * Wraps the placeholder fragment in a collapsible-toolbar activity. It passes the activity's
 * PlaceholderArguments on to the fragment and keeps the app bar collapsed.
 */
package nz.co.belretro.droidbanking.payments.placeholder.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import app.feed.actions.ActivityUtils
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable

class PlaceholderWrapperActivity : CollapsibleToolbarWrapperActivity() {

  init {
    PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
  }

  override fun createContentFragment(): Fragment {
    val arguments = ActivityUtils.requireActivityExtras(this) as PaymentsAddressable.PlaceholderArguments
    return PlaceholderFragment().apply {
      // A fresh Bundle is set before the extras are copied across; the fragment reads them back in
      // getFeatureArguments.
      this.arguments = Bundle()
      ActivityUtils.setFragmentExtras(this, arguments)
    }
  }

  override fun onOffsetChanged(
    appBarLayout: AppBarLayout,
    offset: Int
  ) {
    super.onOffsetChanged(appBarLayout, offset)
    // After each offset change the app bar is collapsed again without animation, so the user
    // cannot leave it expanded.
    appBarLayout.setExpanded(false, false)
  }

}

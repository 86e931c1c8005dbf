package nz.co.belretro.droidbanking.payments.placeholder.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import extras.requireActivityExtras
import extras.setFragmentExtras
import app.di18.ComponentHolder
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable

class PlaceholderWrapperActivity : CollapsibleToolbarWrapperActivity() {

  init {
    ComponentHolder.component.injectActivity(this)
  }

  override fun createContentFragment(): Fragment {
    val arguments = requireActivityExtras() as PaymentsAddressable.PlaceholderArguments
    // The fragment gets an empty Bundle before setFragmentExtras, then receives the activity's
    // PlaceholderArguments unchanged.
    return PlaceholderFragment().apply {
      this.arguments = Bundle()
      setFragmentExtras(arguments)
    }
  }

  override fun onOffsetChanged(
    appBarLayout: AppBarLayout,
    offset: Int
  ) {
    super.onOffsetChanged(appBarLayout, offset)
    // Keeps the app bar collapsed, with no animation, whenever its offset changes.
    appBarLayout.setExpanded(false, false)
  }

}

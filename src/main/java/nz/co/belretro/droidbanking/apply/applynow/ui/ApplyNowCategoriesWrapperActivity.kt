/*
 * Hosts ApplyNowCategoriesFragment in the collapsible-toolbar wrapper and keeps its app bar from
 * staying expanded.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity

@StabilityInferred(parameters = 0)
class ApplyNowCategoriesWrapperActivity : CollapsibleToolbarWrapperActivity() {
  override fun createContentFragment(): Fragment {
    return ApplyNowCategoriesFragment()
  }

  /**
   * This runs on every offset change, so any expansion of the bar is undone immediately, without
   * animation.
   */
  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    super.onOffsetChanged(appBarLayout, verticalOffset)
    // Always collapsed.
    appBarLayout.setExpanded(false /* expanded */, false /* animate */)
  }

}

package app.home

import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment

/**
 * Sets the requested orientation of the fragment's activity, if the fragment is attached.
 */
class SetOrientationHandler(private val fragment: ActivityHomeFragment) :
  (Int?) -> Unit {
  override fun invoke(orientation: Int?) {
    // Does nothing while detached. When attached, a null orientation throws.
    if (fragment.activity != null) {
      fragment.requireActivity().requestedOrientation = orientation!!
    }
  }
}

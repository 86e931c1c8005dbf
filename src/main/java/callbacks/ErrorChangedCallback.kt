package callbacks

import androidx.databinding.Observable
import app.applynow.databinding.ApplyNowOffersBinding
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity

/**
 * Shows the offers screen's error icon above its error message whenever the icon changes.
 */
class ErrorChangedCallback(
    private val activity: ApplyNowOffersActivity,
    private val binding: ApplyNowOffersBinding
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, activity.viewModel.errorIconRes.get() ?: 0, 0, 0)
    }
}

package callbacks

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity

/**
 * Puts the offers screen's category name in its toolbar whenever the name changes.
 */
class TitleChangedCallback(private val activity: ApplyNowOffersActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        activity.viewModel.categoryName.get()?.let(activity::setToolbarTitle)
    }
}

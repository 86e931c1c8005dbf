/*
 * Cell model for one apply-now offer: it sets the offer cell layout and copies the offer's title,
 * description and draft presence into observable fields for data binding.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCustomFormsDraftsResponseForm
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowOffer
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class ApplyNowOfferCellModel(
    val offer: ApplyNowOffer,
    val form: ApplyNowCustomFormsDraftsResponseForm?
) : SGCellModel() {
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val hasDraft = ObservableBoolean()

    init {
        layoutRes = R.layout.apply_now_offer_cell
        title.set(offer.title)
        subtitle.set(offer.description)
        // Set once at construction, true exactly when a draft form accompanies the offer.
        hasDraft.set(form != null)
    }
}

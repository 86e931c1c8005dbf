package nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel

class BusinessAccountCarouselInfoCardModel : SGCellModel() {

    val loading = ObservableBoolean(false)

    val imageLoader = ContentStateModel()
    /**
     * Holds a dimension resource id, not a pixel size; it must be resolved before use.
     */
    val imageWidth = ObservableInt(R.dimen.AccountSummary_InfoCardImageSize)
    val imageHeight = ObservableInt(R.dimen.AccountSummary_InfoCardImageSize)

    val headline = ObservableField("")
    val body = ObservableField("")
    val footerText = ObservableField("")

    val buttonText = ObservableField("")

    val linkText = ObservableField("")

    val card = SGCardModel().apply {
        applyCardType(SGCardModel.CardType.Flat)
        rippleModel.style.set(SGCardModel.RippleStyle.Default.attr())
    }

    /**
     * Loading follows the loading flag, unlike the detail card, which is never loading.
     */
    override fun isLoading() = loading.get()

    override fun getLayoutResId(): Int = R.layout.business_account_carousel_info_card
}

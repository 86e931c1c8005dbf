/*
 * Holds the bindable state for a carousel info card: image loading state and size, headline, body,
 * footer, button and link text. Its loading flag drives isLoading, and the layout is chosen by
 * resource id.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel

class BusinessAccountCarouselInfoCardModel : SGCellModel() {

    @JvmField val loading = ObservableBoolean(false)

    @JvmField val imageLoader = ContentStateModel()
    /**
     * Both size fields start as the dimension resource id, not a pixel value, so a consumer must
     * resolve it before using it as a size.
     */
    @JvmField val imageWidth = ObservableInt(R.dimen.AccountSummary_InfoCardImageSize)
    @JvmField val imageHeight = ObservableInt(R.dimen.AccountSummary_InfoCardImageSize)

    @JvmField val headline = ObservableField("")
    @JvmField val body = ObservableField("")
    @JvmField val footerText = ObservableField("")

    @JvmField val buttonText = ObservableField("")

    @JvmField val linkText = ObservableField("")

    @JvmField val card = SGCardModel().apply {
        cardType = SGCardModel.CardType.Flat
        style = SGCardModel.RippleStyle.Default
    }

    /**
     * Follows the observable flag, so a card reports loading only while something has set loading
     * to true.
     */
    override fun isLoading() = loading.get()

    override fun getLayoutResId(): Int = R.layout.business_account_carousel_info_card
}

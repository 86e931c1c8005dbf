/*
 * Holds the bindable state for a carousel detail card: header text and icon, an expanded flag, top
 * and bottom labels, body and footer text, and two optional callbacks. The layout reads these
 * observable fields through data binding, and it picks the layout by resource id.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.accounts.viewmodel.MessageCallback
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel

class BusinessAccountCarouselDetailCardModel : SGCellModel() {

    @JvmField val title = ObservableField("")
    @JvmField val subtitle = ObservableField("")
    @JvmField val icon = ObservableField<Drawable?>()
    @JvmField val expanded = ObservableField(false)

    @JvmField val topLabel = ObservableField("")
    @JvmField val bottomLabel = ObservableField("")
    @JvmField val topIcon = ObservableField<Drawable?>()
    @JvmField val showBottomLabel = ObservableField(false)

    @JvmField val bodyText = ObservableField("")
    @JvmField val footerText = ObservableField("")

    /**
     * Default identifiers that are mutable per instance, so a caller can tell which label was
     * clicked on a given card.
     */
    @JvmField var topLabelClickId: String = "TopLabelClickId"
    @JvmField var bottomLabelClickId: String = "BottomLabelClickId"

    @JvmField var primaryAction: MessageCallback? = null
    @JvmField var secondaryAction: MessageCallback? = null


    /**
     * Every instance gets its own flat card with the default ripple, set once at construction.
     */
    @JvmField val card = SGCardModel().apply {
        cardType = SGCardModel.CardType.Flat
        style = SGCardModel.RippleStyle.Default
    }

    /**
     * Never reports loading; the card has no loading state.
     */
    override fun isLoading(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.business_account_carousel_detail_card
}

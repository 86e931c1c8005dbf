package nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.accounts.viewmodel.MessageCallback
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel

class BusinessAccountCarouselDetailCardModel : SGCellModel() {

    val title = ObservableField("")
    val subtitle = ObservableField("")
    val icon = ObservableField<Drawable?>()
    val expanded = ObservableField(false)

    val topLabel = ObservableField("")
    val bottomLabel = ObservableField("")
    val topIcon = ObservableField<Drawable?>()
    val showBottomLabel = ObservableField(false)

    val bodyText = ObservableField("")
    val footerText = ObservableField("")

    /**
     * Ids that tell which label was tapped; callers may replace these defaults.
     */
    var topLabelClickId: String = "TopLabelClickId"
    var bottomLabelClickId: String = "BottomLabelClickId"

    /**
     * Null means the card offers no action.
     */
    var primaryAction: MessageCallback? = null
    var secondaryAction: MessageCallback? = null


    /**
     * Flat card with the default ripple, matching the info card.
     */
    val card = SGCardModel().apply {
        applyCardType(SGCardModel.CardType.Flat)
        rippleModel.style.set(SGCardModel.RippleStyle.Default.attr())
    }

    /**
     * This card has no loading state.
     */
    override fun isLoading(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.business_account_carousel_detail_card
}

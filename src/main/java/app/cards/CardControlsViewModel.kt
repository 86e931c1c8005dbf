/*
 * Holds the state for the card controls screen: the selected card, its controls and an observable
 * card art state that data binding can watch. On construction it registers ControlsLoadCallback
 * with the controls provider and CardArtCallback with the card art provider, and each callback
 * keeps a reference to this view model. The callbacks read selectedCard, write cardArtState and
 * drive the attached view. CardArtCallback drops art results while selectedCard is null, so
 * selectedCard should be set before those results arrive.
 */
package app.cards

import android.content.Context
import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.android.AndroidFrameworkFactory
import app.auth.codec.NetguardProvider
import app.connection.ListenableConnection
import app.device.DeviceInfoProvider
import app.logging3.ErrorLogger
import app.logging3.MessageLogger
import analytics.AnalyticsEvent as Event
import app.logging5.EventLogger
import presenter.BasePresenter
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardArtInformation
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardArtProvider
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider

@StabilityInferred(parameters = 0)
class CardControlsViewModel(val context: Context, val cardProvider: DeviceInfoProvider, val netguardProvider: NetguardProvider, val cardsProvider: CardControlsProvider, val cardArtProvider: CardArtProvider, val analyticsProvider: MessageLogger, val eventLogger: EventLogger, val crashlytics: ErrorLogger, val colourHelper: AndroidFrameworkFactory) : BasePresenter<CardControlsViewModel.CardControlsView>(context, CardControlsViewModel.CardControlsView::class.java) {
    /**
     * The fields start as not loading, not visible, with a null image URL and a background colour
     * of 0 (the ObservableInt default). CardArtCallback fills in the URL and the colour.
     */
    @StabilityInferred(parameters = 0)
    class ObservableCardState {
        val isLoading: ObservableBoolean
        val isVisible: ObservableBoolean
        val imageUrl: ObservableField<String?>
        val backgroundColor = ObservableInt()
        init {
            isLoading = ObservableBoolean(false)
            isVisible = ObservableBoolean(false)
            imageUrl = ObservableField()
        }
    }

    /**
     * Screen contract that the callbacks drive. The view can be absent, so callers check
     * owner.view for null before each call.
     */
    interface CardControlsView : BasePresenter.View {
        fun showControls(cardControls: ArrayList<CardControl>?)
        fun showMessage(message: String)
        fun hideProgress()
        fun setCardColours(@ColorInt backgroundColour: Int, @ColorInt foregroundColour: Int)
        fun showCardNumber(cardNumber: String)
    }

    /**
     * Both callbacks read this card: its artId picks the card art entry, and its token picks the
     * controls out of the loaded map.
     */
    var selectedCard: EftposCard? = null
    var cardControls: ArrayList<CardControl>? = null
    val cardArtState = ObservableCardState()

    /**
     * Registration happens once, per instance. From then on, provider results reach this view
     * model only through these two listeners.
     */
    init {
        val controlsLoad: ListenableConnection.ResultListener<Map<String?, ArrayList<CardControl>?>> = ControlsLoadCallback(this)
        val cardArt: ListenableConnection.ResultListener<List<CardArtInformation>> = CardArtCallback(this)
        cardArtProvider.addListener(cardArt)
        cardsProvider.addListener(controlsLoad)
    }
    companion object {
        /**
         * Sends a CardSecurity:TempBlock event with the card type (an empty string when no card is
         * selected), the action fixed to on, and the given result. ControlsLoadCallback passes
         * success or fail.
         */
        fun logCardBlockEvent(viewModel: CardControlsViewModel, result: String?) {
            val eventBuilder = Event.EventBuilder()
            eventBuilder.setId("CardSecurity:TempBlock")
            eventBuilder.putData("cardType", viewModel.selectedCard?.cardType ?: "")
            eventBuilder.putData("action", "on")
            eventBuilder.putData("result", result)
            eventBuilder.build(viewModel.eventLogger)
        }
    }
}

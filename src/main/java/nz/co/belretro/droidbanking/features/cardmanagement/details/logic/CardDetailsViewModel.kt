/*
 * Turns one card and its controls into observable screen state and one-off screen events. The card
 * and control connections answer through the listener objects below; these write to the card and
 * controls fields, then redraw through loadCardInformation or refreshControls, which read only
 * those fields and bindingState. A control change goes out through updateSetting and waits in
 * pendingAction until cardControlsListener answers, so only one change is in flight at a time.
 * Flexi upgrade answers come in on onEvent between onStart and onStop, and onCleared disconnects
 * the connections.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.details.logic

import accounts3.AccountRepository
import analytics.AnalyticsEvent
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.telephony.TelephonyManager
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.android.AndroidFacade
import app.auth.codec.NetguardProvider
import app.cardmanagement.CardControlListener
import app.cards3.CardArtListener
import app.cards3.CardControlsListener
import app.cards3.CardManagementView
import app.clock2.ClockProvider
import app.connection.ListenableConnection
import app.dialogs2.FragmentActivityHandler
import app.feature.FeatureFlags
import app.feed.actions.ActionClickListener
import app.feed.actions.ViewClickHandler
import app.logging3.ErrorLogger
import app.logging3.MessageLogger
import app.logging5.EventLogger
import app.media.ImageLoader
import app.session4.SessionStateListener
import cardmanagement.contracts.CardDetailsView
import cardmanagement.contracts.CustomerDetailsView
import cardmanagement.contracts.PushProvisioningView
import com.torradex.actioncards.renderer.components.ClickRouterListener
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardArtInformation
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.FlexiDebitUpgradeDialogViewLogic
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * Logic of the card details screen (CardDetailsFragment): one card's art, its linked accounts, its
 * controls (contactless, temporary block) and its actions (activate/change PIN, Google Pay, flexi
 * upgrade, lost card). The fragment hands in the card and its controls and registers the listeners
 * below with the connections; the screen follows bindingState and navigationEvents.
 * The constructor takes its dependencies in CardDetailsViewModelFactory's order.
 */
class CardDetailsViewModel(
    application: Application,
    val tracker: MessageLogger,
    val accountRepository: AccountRepository,
    val netguardProvider: NetguardProvider,
    val featureFlags: FeatureFlags,
    val cardControlsConnection: CardControlsListener,
    @JvmField val customerDetailsView: CustomerDetailsView,
    val cardStatusView: CardManagementView,
    val cardArtConnection: CardArtListener,
    val flexiUpgradeView: CardDetailsView,
    val clock: ClockProvider,
    val sessionStateListener: SessionStateListener,
    val resultHandler: PushProvisioningView,
    val analyticsTracker: EventLogger,
    val errorLogger: ErrorLogger,
    val imageLoader: ImageLoader,
    val fragmentActivityHandler: FragmentActivityHandler,
    val androidFacade: AndroidFacade
) : AndroidViewModel(application), DefaultLifecycleObserver, SessionStateListener.SessionHandle {

    /** The control change waiting for the controls connection's answer. */
    enum class UpdateType {
        /**
         * A non-null value in pendingAction makes updateSetting drop further changes until the
         * controls connection answers.
         */
        UPDATING_CONTACTLESS,
        /**
         * Only this value makes a successful answer send the UnblockCard analytics event.
         */
        UNBLOCKING_CARD
    }

    /** Opens the block-card screen; its result comes back under requestCode (668 in the fragment). */
    data class BlockCardRequest(
        val card: EftposCard,
        val controls: ArrayList<CardControl>?,
        val requestCode: Int = 668
    )

    /** Opens the account picker for one of the card's slots. */
    data class EditSlotRequest(
        val title: String,
        val card: EftposCard,
        val type: EftposCard.CardSlot.SlotType
    )

    /** A linked account's picture. */
    class Avatar {
        /**
         * Stays null when the slot has no account or the account has no imageId (see bindSlot).
         */
        val bitmap = ObservableField<Bitmap>()
    }

    /** Whether the phone is in the bank's home country (its network, else its locale). */
    class LocaleChecker(private val context: Context) {
        fun isLocal(): Boolean {
            // Cast as nullable, so a missing telephony service falls back to the locale below.
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val country = telephony?.networkCountryIso?.takeIf { it.isNotBlank() } ?: Locale.getDefault().country
            // networkCountryIso is lower case (for example "nz"), hence the case-insensitive
            // match.
            return HOME_COUNTRY.equals(country, ignoreCase = true)
        }
    }

    /** A card reorder waiting for the address screens (request codes 256 and 777). */
    class CardOrderState {
        val inProgress = ObservableBoolean()
        val succeeded = ObservableBoolean()
    }

    /** What fragment_card_details shows. */
    class BindingState {
        val cardArtUrl = ObservableField<String>()
        val cardLabel = ObservableField<String>()
        /**
         * Set only from card art whose background colour parses; left unchanged otherwise.
         */
        val cardBackgroundColor = ObservableInt()
        val cardBrandIcon = ObservableInt()
        /**
         * Set only when the card art request fails or returns a message (showCardBrand).
         */
        val showCardBrandIcon = ObservableBoolean()
        /**
         * Always the opposite of showCardNote after onCardFrontBackTapped.
         */
        val showCardImage = ObservableBoolean()
        val showCardNote = ObservableBoolean()
        val showExpiry = ObservableBoolean()
        val showHeaderBadge = ObservableBoolean()
        val showNote = ObservableBoolean()
        val showMessage = ObservableBoolean()
        val showFooter = ObservableBoolean(true)

        val showLinkedAccounts = ObservableBoolean()
        val accountsSubtitle = ObservableField<String>()
        val chequeAccountText = ObservableField<String>()
        /**
         * 1f for an editable slot, DISABLED_ALPHA (0.4f) otherwise; the other slot alphas follow
         * the same rule.
         */
        val chequeAlpha = ObservableFloat(1f)
        val chequeAvatar = Avatar()
        val savingsAccountText = ObservableField<String>()
        val savingsAlpha = ObservableFloat(1f)
        val savingsAvatar = Avatar()
        val showCreditSlot = ObservableBoolean()
        val creditSlotTitle = ObservableField<String>()
        val creditAccountText = ObservableField<String>()
        val creditAlpha = ObservableFloat(1f)
        val creditAvatar = Avatar()

        val firstSwitchModel = SGCellDetailSwitchModel()
        val secondSwitchModel = SGCellDetailSwitchModel()
        val thirdSwitchModel = SGCellDetailSwitchModel()
        val fourthSwitchModel = SGCellDetailSwitchModel()
        val showFirstSwitch = ObservableBoolean()
        val showSecondSwitch = ObservableBoolean()
        val showThirdSwitch = ObservableBoolean()
        val showFourthSwitch = ObservableBoolean()
        val firstFlexiModel = SGCellFlexiModel()
        val secondFlexiModel = SGCellFlexiModel()
        val thirdFlexiModel = SGCellFlexiModel()
        val showFirstFlexi = ObservableBoolean()
        val showSecondFlexi = ObservableBoolean()
        val showThirdFlexi = ObservableBoolean()

        val showPrimaryButton = ObservableBoolean()
        val showSecondaryButton = ObservableBoolean()
        val secondaryButtonMessage = ObservableField<String>()
        val showGooglePayButton = ObservableBoolean()

        /**
         * Set together with statusLoading by refresh and cleared together by the listeners.
         */
        val showStatusPanel = ObservableBoolean()
        val statusLoading = ObservableBoolean()
        val statusText = ObservableField<String>()
    }

    /** One-off events the fragment acts on (app.telravo lambdas). */
    class NavigationEvents {
        /**
         * Second value is reissued at the time of the tap.
         */
        val pinDisclosure = SingleLiveEvent<Pair<EftposCard, Boolean>>()
        /**
         * Second value is reissued from the primary button and always false from the change-PIN
         * row.
         */
        val cardAction = SingleLiveEvent<Pair<EftposCard, Boolean>>()
        /**
         * Background colour, then foreground colour (white when the art's foreground colour does
         * not parse).
         */
        val toolbarStyle = SingleLiveEvent<Pair<Int, Int>>()
        val errorMessage = SingleLiveEvent<String>()
        val accountPicker = SingleLiveEvent<EditSlotRequest>()
        val flexiUpgrade = SingleLiveEvent<EftposCard>()
        val finishWithResult = SingleLiveEvent<Pair<EftposCard, ArrayList<CardControl>?>>()
        /**
         * Void events fire by setting their value to null.
         */
        val finishWithCancel = SingleLiveEvent<Void>()
        val showProgress = SingleLiveEvent<String>()
        val hideProgress = SingleLiveEvent<Void>()
        val showStatus = SingleLiveEvent<Pair<StatusMessageView.StatusType, String>>()
        val alertDialog = SingleLiveEvent<Pair<SGMaterialAlertDialogFragment.DialogParams, Number>>()
        val blockCard = SingleLiveEvent<BlockCardRequest>()
        val dialPhone = SingleLiveEvent<String>()
        val addressLookup = SingleLiveEvent<Pair<CustomerDTO, Number>>()
        val intResult = SingleLiveEvent<Int>()
    }

    var activity: FragmentActivity? = null
    /**
     * While null, almost every method here returns without changing anything.
     */
    var card: EftposCard? = null
    /**
     * Shows the primary button even for an active card and is passed on with the PIN and
     * card-check events.
     */
    var reissued = false
    /**
     * Null means no controls have arrived yet, which hides the block row; refreshControls treats
     * it as an empty list elsewhere.
     */
    var controls: ArrayList<CardControl>? = null
    /**
     * Set by updateSetting before the request and cleared by any answer, success or failure.
     */
    var pendingAction: UpdateType? = null
    /**
     * While true, onResume skips reloading the card; endGooglePay clears it.
     */
    var googlePayInProgress = false

    val bindingState = BindingState()
    val cardOrderState = CardOrderState()
    val navigationEvents = NavigationEvents()
    /** Cleared (set to null) by the dialogs' ClearCallback and ResetCallback. */
    @JvmField val dialogResult = SingleLiveEvent<Void>()
    val localeChecker = LocaleChecker(application)

    /**
     * Aliases for events in navigationEvents; both names fire the same event.
     */
    val statusMessage get() = navigationEvents.showStatus
    val cardResult get() = navigationEvents.finishWithResult
    val blockCardRequest get() = navigationEvents.blockCard
    val lostCardNumber get() = navigationEvents.dialPhone
    val editSlotEvent get() = navigationEvents.accountPicker
    val upgradeCardEvent get() = navigationEvents.flexiUpgrade

    /**
     * The Application given to the constructor, so strings and resources do not depend on an
     * activity.
     */
    val context: Context get() = getApplication()
    val resources: Resources get() = context.resources

    /** Cards refreshed by the card list: the shown card is replaced by its new copy. */
    val cardStatusListener = object : CardManagementView.CardRequestCallback {
        // The loading panel is hidden first, even when no card is shown.
        override fun onResponse(response: CardManagementRequestResponse) {
            hideStatusLoading()
            val current = card ?: return
            // Matched by cardId: with cards A and B in the response and B shown, card becomes the
            // response's copy of B; with no match the screen stays as it was.
            response.cards.firstOrNull { it.cardId == current.cardId }?.let {
                card = it
                refreshEftposCard()
            }
        }

        // The failure message goes out as an error event; card and controls are left unchanged.
        override fun onFailure(statusCode: Int, message: String) {
            hideStatusLoading()
            navigationEvents.errorMessage.value = message
        }
    }

    val cardArtListener = object : ListenableConnection.ResultListener<List<CardArtInformation>> {
        override fun onSuccess(result: List<CardArtInformation>) {
            // Prefers the art whose artId matches the card, else the first entry; an empty list
            // changes nothing.
            val art = result.firstOrNull { it.artId == card?.artId } ?: result.firstOrNull() ?: return
            bindingState.cardArtUrl.set(art.imageUrl)
            // Background colour and toolbar style are skipped when the colour does not parse, but
            // the art URL is already set.
            val background = parseColor(art.backgroundColor) ?: return
            bindingState.cardBackgroundColor.set(background)
            navigationEvents.toolbarStyle.value = Pair(background, parseColor(art.foregroundColor) ?: Color.WHITE)
        }

        // A message or error from the art connection shows the brand icon in place of art.
        override fun onMessage(code: Int, message: String) = showCardBrand()

        override fun onError(code: Int, message: String) = showCardBrand()
    }

    /** Controls per card token; an answer ends the pending change. */
    val cardControlsListener = object : ListenableConnection.ResultListener<Map<String, ArrayList<CardControl>>> {
        override fun onSuccess(result: Map<String, ArrayList<CardControl>>) {
            // Read and cleared before anything else, so the next updateSetting call is accepted
            // again.
            val action = pendingAction
            pendingAction = null
            navigationEvents.hideProgress.value = null
            // Looked up by the card's token; without an entry the previous controls stay and are
            // redrawn.
            card?.let { result[it.token] }?.let { controls = CardControl.deepCopyArrayListOf(it) }
            refreshControls()
            if (action == UpdateType.UNBLOCKING_CARD) trackAction("UnblockCard")
        }

        override fun onMessage(code: Int, message: String) = onFailed(message)

        override fun onError(code: Int, message: String) = onFailed(message)

        private fun onFailed(message: String) {
            // Clears the pending change so the user can try again.
            pendingAction = null
            navigationEvents.hideProgress.value = null
            navigationEvents.errorMessage.value = message
            // Puts the switches back to the controls last confirmed.
            refreshControls()
        }
    }

    /** The Google Pay flow's customer-details step. */
    val customerDetailsListener = object : CustomerDetailsView.CustomerDetailsListener {
        // Every answer of this flow ends the Google Pay state, so the panel never stays on after
        // an answer.
        override fun onProvisioningCompleted() = endGooglePay()

        override fun onCustomerError(errorCode: Int, errorMessage: String) {
            endGooglePay()
            navigationEvents.errorMessage.value = errorMessage
        }

        override fun onNotice(noticeCode: Int, message: String) {
            endGooglePay()
            statusMessage.value = Pair(StatusMessageView.StatusType.INFORMATION, message)
        }

        override fun onCustomerLoaded(details: CustomerDTO) {
            endGooglePay()
            // Redraws the card, so the Google Pay button can disappear once the card is on this
            // device.
            refreshEftposCard()
        }
    }

    /** The flexi debit upgrade's answer. */
    val flexiUpgradeListener = object : CardDetailsView.CardConfirmListener {
        // Besides the success banner, reloads the card list; its answer updates the card through
        // cardStatusListener.
        override fun onConfirm(message: String) {
            navigationEvents.hideProgress.value = null
            statusMessage.value = Pair(StatusMessageView.StatusType.SUCCESS, message)
            cardStatusView.onRefresh()
        }

        // Only the progress dialog is dismissed here; no banner or reload.
        override fun onCardUpgraded() {
            navigationEvents.hideProgress.value = null
        }
    }

    /** Fills the card's header, linked accounts and buttons from card. */
    fun loadCardInformation() {
        val card = card ?: return
        val state = bindingState
        state.cardLabel.set(card.productName)
        state.showExpiry.set(card.expiryDate.isNotBlank())
        state.showCardImage.set(true)
        // Shown for an inactive card, or for an active one when reissued is true.
        state.showPrimaryButton.set(card.isInactive || reissued)
        // Needs all three: NFC on the phone, a card valid for Google Pay, and the card not yet
        // tokenised for this device's id.
        state.showGooglePayButton.set(featureFlags.hasNfc() && card.isValidForAndroidPay() &&
                !card.hasAndroidPayOnThisDevice(netguardProvider.getDeviceId()))
        // An EFTPOS card with a token may be upgraded to flexi debit (the message banner).
        state.showMessage.set(card.isEftposCard && card.token.isNotEmpty())
        state.showLinkedAccounts.set(card.cardSlots.isNotEmpty())
        bindSlot(card.getChequeSlot(), state.chequeAccountText, state.chequeAlpha, state.chequeAvatar, card.isChequeSlotEditable())
        bindSlot(card.getSavingsSlot(), state.savingsAccountText, state.savingsAlpha, state.savingsAvatar, card.isSavingsSlotEditable())
        state.showCreditSlot.set(!card.isEftposCard)
        // Visa Debit cards get the online title; every other non-EFTPOS card the plain credit
        // title.
        state.creditSlotTitle.set(context.getString(if (card.isVisaDebitCard()) R.string.credit_slot_online_title else R.string.credit_slot_title))
        bindSlot(card.getCreditSlot(), state.creditAccountText, state.creditAlpha, state.creditAvatar, card.isCreditSlotEditable())
    }

    /** Shows a changed card (e.g. after the account picker) and fetches its art. */
    fun refreshEftposCard() {
        // Redraws at once, then requests art; the answer lands in cardArtListener.
        loadCardInformation()
        card?.let { cardArtConnection.onCardArtRequested(listOf(it)) }
    }

    /** Shows controls: the contactless switch and the block or unblock row. */
    fun refreshControls() {
        val card = card ?: return
        val state = bindingState
        // A local empty list, so the switches work before controls arrive; the field itself is
        // still checked below.
        val controls = controls ?: ArrayList()
        val contactless = controls.firstOrNull { it.code == CONTACTLESS }
        // The switch needs both a contactless control and a contactless-capable card.
        state.showFirstSwitch.set(contactless != null && card.isContactLess())
        if (contactless != null) {
            val model = state.firstSwitchModel
            // The listener is removed while switchOn is set and reattached afterwards, so the
            // redraw is not passed on as a toggle.
            model.switchListener = null
            model.textModel.title.set(context.getString(R.string.CardDetails_Contactless))
            // The control blocks contactless, so the switch is its inverse: enabled true shows the
            // switch off.
            model.switchOn.set(!contactless.enabled)
            model.switchListener = CardControlListener(contactless, this)
        }
        // The card counts as blocked when its blockCardPresent control is enabled.
        val blocked = controls.any { it.code == CARD_PRESENT && it.enabled }
        // Reads the field, not the local list, so the row stays hidden until controls have
        // arrived.
        state.showFirstFlexi.set(this.controls != null)
        state.firstFlexiModel.titleText.set(context.getString(if (blocked) R.string.CardDetails_UnblockCard else R.string.CardDetails_BlockCard))
        // A blocked card gets the unblock handler, otherwise the block handler; both report back
        // to this view model.
        state.firstFlexiModel.clickListener.set(if (blocked) ViewClickHandler(this, 4) else ActionClickListener(this, 3))
        // Change PIN is hidden for inactive cards.
        state.showSecondFlexi.set(!card.isInactive)
        state.secondFlexiModel.titleText.set(context.getString(R.string.CardDetails_ChangePin))
        state.secondFlexiModel.clickListener.set(View.OnClickListener { navigationEvents.cardAction.value = Pair(card, false) })
        state.showThirdFlexi.set(true)
        state.thirdFlexiModel.titleText.set(context.getString(R.string.CardDetails_LostCard))
        state.thirdFlexiModel.clickListener.set(ClickRouterListener(this, 2))
    }

    /** Sends one control change (e.g. "blockContactless") for this card. */
    fun updateSetting(code: String, type: UpdateType, enabled: Boolean) {
        val card = card ?: return
        // One change at a time: calls made while an answer is awaited are dropped without notice.
        if (pendingAction != null) return
        // Changes a copy, so controls keeps the last confirmed state; on failure the switches are
        // redrawn from it. With code "blockContactless" and enabled true, only that entry changes.
        val changed = CardControl.deepCopyArrayListOf(controls ?: ArrayList())
        changed.filter { it.code == code }.forEach { it.enabled = enabled }
        pendingAction = type
        cardControlsConnection.onControlsChanged(card.token, changed)
    }

    /** Reloads the cards and, with showLoading, shows the loading panel meanwhile. */
    fun refresh(showLoading: Boolean) {
        // With showLoading false, the panel stays hidden for the whole reload.
        bindingState.showStatusPanel.set(showLoading)
        bindingState.statusLoading.set(showLoading)
        cardStatusView.onRefresh()
    }

    /** The activate/set-PIN button: with showDisclosure the PIN disclosure, else the card check first. */
    fun onPrimaryButtonTapped(showDisclosure: Boolean) {
        val card = card ?: return
        if (showDisclosure) {
            navigationEvents.pinDisclosure.value = Pair(card, reissued)
        } else {
            navigationEvents.cardAction.value = Pair(card, reissued)
        }
    }

    /** Turns the card picture between its front (art) and its back (note). */
    fun onCardFrontBackTapped() {
        // Read before flipping: a shown front turns into the note, and back again on the next tap.
        val front = bindingState.showCardImage.get()
        bindingState.showCardImage.set(!front)
        bindingState.showCardNote.set(front)
    }

    fun trackAction(action: String) {
        // Every action is logged under the id "CardDetails" with the action name as data.
        AnalyticsEvent.EventBuilder().setId("CardDetails").putData("action", action).build(analyticsTracker)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Skipped while Google Pay runs, so the screen is not redrawn in the middle of that flow.
        if (!googlePayInProgress) loadCardInformation()
    }

    // The flexi upgrade dialog answers on the app's event bus while the screen is started.
    override fun onStart(owner: LifecycleOwner) = sessionStateListener.register(this)

    /**
     * Ends the event bus subscription started in onStart.
     */
    override fun onStop(owner: LifecycleOwner) = sessionStateListener.unregister(this)

    @Subscribe
    fun onEvent(event: FlexiDebitUpgradeDialogViewLogic.FlexiDebitSelection) {
        // Only the positive button starts the upgrade; any other answer is just tracked as
        // cancelled.
        if (event.type == FlexiDebitUpgradeDialogViewLogic.DialogEventType.PositiveButtonSelected) {
            navigationEvents.showProgress.value = context.getString(R.string.CardManagement_FlexiDebitUpgradeProgressDialogMessage)
            // The connection's answer comes back through flexiUpgradeListener, which hides the
            // progress dialog.
            flexiUpgradeView.showEftposCard(event.card)
            trackAction("UpgradeFlexiStart")
        } else {
            trackAction("UpgradeFlexiCancel")
        }
    }

    override fun onCleared() {
        // Drops the card list callback before disconnecting it.
        cardStatusView.setCallback(null)
        cardStatusView.disconnect()
        cardArtConnection.disconnect()
        cardControlsConnection.disconnect()
        customerDetailsView.disconnect()
        flexiUpgradeView.disconnect()
        resultHandler.disconnect()
    }

    /**
     * Same as hideStatusLoading, but also ends the Google Pay state so onResume reloads again.
     */
    private fun endGooglePay() {
        googlePayInProgress = false
        bindingState.showStatusPanel.set(false)
        bindingState.statusLoading.set(false)
    }

    private fun hideStatusLoading() {
        bindingState.showStatusPanel.set(false)
        bindingState.statusLoading.set(false)
    }

    private fun showCardBrand() {
        val card = card ?: return
        // Shown only for cards that are neither MasterCard nor American Express.
        bindingState.showCardBrandIcon.set(!card.isMasterCard() && !card.isAmericanExpress)
        bindingState.cardBrandIcon.set(R.drawable.ic_visa)
    }

    private fun bindSlot(slot: EftposCard.CardSlot?, text: ObservableField<String>, alpha: ObservableFloat, avatar: Avatar, editable: Boolean) {
        // No slot, an empty accountHash or an unknown account gives no account: empty text and no
        // avatar.
        val account = slot?.accountHash?.takeIf { it.isNotEmpty() }?.let { accountRepository.getAccountByName(it) }
        text.set(account?.getDisplayName() ?: "")
        alpha.set(if (editable) 1f else DISABLED_ALPHA)
        avatar.bitmap.set(account?.imageId?.let { imageLoader.loadImage(it) })
    }

    private fun parseColor(value: String): Int? = try {
        // Adds a missing '#': "FF0000" becomes "#FF0000"; a value that still does not parse is
        // logged and gives null.
        Color.parseColor(if (value.startsWith("#")) value else "#$value")
    } catch (e: IllegalArgumentException) {
        errorLogger.logError(e)
        null
    }

    companion object {
        const val HOME_COUNTRY = "NZ"
        /**
         * Control codes compared with CardControl.code; updateSetting takes them as its code
         * argument.
         */
        const val CONTACTLESS = "blockContactless"
        const val CARD_PRESENT = "blockCardPresent"
        /**
         * Alpha of account slots the user cannot edit.
         */
        const val DISABLED_ALPHA = 0.4f
    }
}

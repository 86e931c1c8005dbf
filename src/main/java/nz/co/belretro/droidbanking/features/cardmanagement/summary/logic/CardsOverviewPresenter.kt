/*
 * Builds the card summary list and reacts to what the user does on it. The init block registers
 * callbacks with the card, card art, card controls, wallet and flexi debit providers. rebuildCells
 * turns the loaded cards, card art and controls into cell models and copies them into
 * state.cellItems, which the bound view shows. It then animates the clickable cells. Activity
 * results, event bus dialog choices and the static companion helpers change the shared lists and
 * preferences, then refresh or rebuild the list. The flexi debit upgrade banner, the inactive card
 * footer and the wallet confirmation dialog are all chosen inside rebuildCells.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import app.logging3.ErrorLogger
import app.logging3.MessageLogger
import app.ui.animation.AnimationController
import app.cards.ActiveCardFilter
import app.cards.SummaryModelListener
import app.cards.TokenStatusCallback
import app.cards.ManageDocumentsAction
import app.cards.CardsOverviewAnimatorListener
import app.cards.CardsSummaryCallback
import app.cards.NotReissuedFilter
import app.cards.UpgradeFlexiAction
import app.cards.CardsOverviewAnimatorUpdateListener
import app.navigation.cells.CellSectionSource
import cardmanagement.contracts.PushProvisioningView
import app.session4.SessionStateListener
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import org.greenrobot.eventbus.Subscribe
import app.intent.FeatureModulesProvider
import app.auth.codec.NetguardProvider
import app.android.AndroidFacade
import app.prefs.PreferenceStore
import presenter.BasePresenter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardArtInformation
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardArtProvider
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProvider
import app.cards3.CardManagementView
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.Token
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.FlexiDebitProvider
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui.GooglePayStepUpNewActivity
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerContract
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerLocation
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.BundleWrapper
import org.joda.time.Days
import org.joda.time.LocalDate
import cardmanagement.contracts.CardManagementView as DigitalWalletCardManagementView

/**
 * Takes every collaborator through the constructor. The init block below hooks into five of them
 * as soon as the presenter is created.
 */
class CardsOverviewPresenter(
    val analyticsProvider: MessageLogger,
    val context: Context,
    val cardsProvider: CardManagementView,
    val contactProvider: CellSectionSource,
    val netguardProvider: NetguardProvider,
    val pushProvisioningProvider: PushProvisioningView,
    val cardArtProvider: CardArtProvider,
    val cardProvider: CardControlsProvider,
    val digitalWalletProvider: DigitalWalletCardManagementView,
    val flexiDebitProvider: FlexiDebitProvider,
    val eventBusProvider: SessionStateListener,
    val preferences: PreferenceStore,
    val crashlyticsProvider: ErrorLogger,
    val eventLoggerProvider: EventLogger,
    val bannerProvider: BannerContract,
    val featureProvider: FeatureModulesProvider,
    val recyclerHost: AnimationController,
    val intentFactory: AndroidFacade)
    : BasePresenter<CardsOverviewPresenter.CardsOverviewView>(CardsOverviewPresenter.CardsOverviewView::class.java), SessionStateListener.SessionHandle {

    /**
     * Lists the callbacks the presenter uses to reach its screen. They are always called through
     * the nullable view, so nothing happens while no view is attached.
     */
    interface CardsOverviewView {

        fun showProgress(message: String)

        fun showDialog(alertDialogConfig: SGMaterialAlertDialogFragment.DialogParams)

        fun showMessage(errorCode: Int, message: String)

        fun showStatusMessage(statusType: StatusMessageView.StatusType, status: String)

        fun dismissProgress()

        fun launchIntent(intent: Intent)

        fun showCards(cards: ArrayList<EftposCard>)

        fun showCardControls(card: EftposCard, controls: ArrayList<CardControl>?, isReissuedCard: Boolean)
    }

    /**
     * Holds the observable screen state that the layout binds to. loading starts true and is only
     * set false after a full rebuild, so the screen shows progress until every data source has
     * arrived.
     */
    class CardsOverviewState {
        val loading = ObservableBoolean(true)
        val listVisible = ObservableBoolean(true)
        val cellItems = ObservableArrayList<SGCellModel>()
        val statusMessage = ObservableField<String>()
    }

    companion object {
        @JvmStatic
        fun launchGooglePayStepUp(presenter: CardsOverviewPresenter) {
            presenter.digitalWalletProvider.hideLoading()
            presenter.view?.run {
                val intent = presenter.intentFactory.newIntentForClass(presenter.context,
                    GooglePayStepUpNewActivity::class.java)
                    .apply {
                        putExtra("GPSUNFI", true)
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                launchIntent(intent)
            }
        }

        @JvmStatic
        fun dismissFlexiUpgradeBanner(presenter: CardsOverviewPresenter) {
            presenter.trackEvent("CardList", "UpgradeFlexiDismissBanner")
            presenter.preferences.setBoolean(PersonalSharedPreferenceKey.FLEXI_DEBIT_UPGRADE_DISMISSED, true)
            presenter.preferences.putStringForKey(PersonalSharedPreferenceKey.FLEXI_DEBIT_UPGRADE_DISMISSED_DATE, LocalDate.now().toString())
            presenter.removeDismissedBanner()
        }
    }

    /**
     * The cell list published to the view. It is replaced wholesale at the end of rebuildCells.
     */
    val state = CardsOverviewState()

    /**
     * The working list that rebuildCells builds before copying it into state.cellItems.
     * removeDismissedBanner edits both lists at the same index to keep them in step.
     */
    val cells = arrayListOf<SGCellModel>()

    var cardArtInfos: List<CardArtInformation>? = null

    var pendingToken : Token? = null

    /**
     * rebuildCells does nothing while this holds any entries, so a non-empty map holds the list
     * back from rebuilding.
     */
    var changedCards : LinkedHashMap<String, EftposCard>? = null

    val cards = arrayListOf<EftposCard>()

    /**
     * Maps every card row to its card, including the extra header row for a reissued card, so both
     * rows resolve to the same card.
     */
    val cellToCard = HashMap<CardsOverviewCellModel, EftposCard>()

    var activity : FragmentActivity? = null

    val cardListListener = ManageDocumentsAction(this)

    /**
     * Keyed by card token, not card id. rebuildCells waits until this is non-null.
     */
    var cardControls : MutableMap<String, ArrayList<CardControl>>? = null

    val cardItemListener = TokenStatusCallback(this)

    var inactiveCardCount = 0

    val bannerListener = SummaryModelListener(this)

    var showUpgradeConfirm = false

    /**
     * Registers the providers' callbacks at construction time. Results can therefore arrive before
     * attachView, and rebuildCells guards against data that is only partly loaded.
     */
    init {
        cardsProvider.setCallback(CardsOverviewCallback(this))
        cardArtProvider.addListener(CardsSummaryCallback(this))
        cardProvider.addListener(CardControlsCallback(this))
        digitalWalletProvider.showCardSummary(GooglePayStepUpCallback(this))
        flexiDebitProvider.addListener(UpgradeFlexiCallback(this))
    }

    /**
     * A RESULT_OK from request 667 swaps in the edited card and its controls. The nested result
     * code 3 starts the flexi upgrade success path.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            667 ->
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val updatedCard = BundleWrapper.getSerializable(data, "CCBWEC") as EftposCard?
                        if (updatedCard != null) {
                            // update changed card
                            val updatedCardControls = BundleWrapper.getSerializable(data,
                                "CCBWCCL") as ArrayList<CardControl>?
                            if (updatedCardControls != null) {
                                // Skipped while cardControls has not loaded yet, because of the
                                // safe call.
                                cardControls?.put(updatedCard.token, updatedCardControls)
                            }

                            // Matches the card by cardId and replaces it in place, so the card
                            // keeps its position. Clearing changedCards lets the rebuildCells gate
                            // pass. The return is non-local: it leaves onActivityResult after the
                            // first match. If no card matches, nothing is rebuilt.
                            cards.forEachIndexed { index, card ->
                                if(card.cardId == updatedCard.cardId) {
                                    cards[index] = updatedCard
                                    changedCards = null
                                    state.loading.set(true)
                                    state.listVisible.set(true)
                                    rebuildCells()
                                    return
                                }
                            }
                        }
                    }
                    3 -> onFlexiUpgradeSuccess()
                }
        }
    }

    /**
     * The view is detached before the providers disconnect, so late callbacks find no view to
     * update.
     */
    override fun disconnect() {
        detachView()
        cardsProvider.disconnect()
        pushProvisioningProvider.disconnect()
        flexiDebitProvider.disconnect()
    }

	/**
	 * Attaching starts a card refresh. The confirmation dialog is only flagged here when the
	 * bundle asks for it and the wallet is enabled. rebuildCells shows the dialog later, once the
	 * list is built.
	 */
	fun attachView(delegate: CardsOverviewView, fragmentActivity: FragmentActivity, bundle: Bundle?) {
        this.attachView(delegate)

        state.listVisible.set(true)
        analyticsProvider.logInfo("CardList")

        // refresh cards
        cardsProvider.onRefresh()

        this.activity = fragmentActivity

        val showUpgrade = bundle?.let {
            BundleWrapper.getBoolean(it, "APSUBWIIAP", false)
        } ?: false
        if (showUpgrade && digitalWalletProvider.isEnabled) {
            pendingToken = digitalWalletProvider.token
            showUpgradeConfirm = true
        }
    }

    // region logic

    fun trackEvent(id: String, name: String) {
        // Sends one event whose id is the screen and whose "action" data is the name passed in.
        EventLoggerProvider.EventBuilder().apply {
            setId(id)
            putData("action", name)
        }.build(eventLoggerProvider)
    }

    /**
     * Only a dismissible notification in the first position is removed, because rebuildCells adds
     * the upgrade banner before any other cell. An empty list returns early so that index 0 is
     * never read.
     */
    fun removeDismissedBanner() {
        if (cells.isEmpty()) return

        if (cells[0] is SGCellDismissibleNotificationModel) {
            cells.removeAt(0)
            state.cellItems.removeAt(0)
        }
    }

    /**
     * An event bus subscriber for the upgrade dialog's buttons. A positive choice shows progress
     * and hands the selected card to the flexi debit provider. Any other event type is ignored.
     */
    @Subscribe fun onEvent(event: FlexiDebitUpgradeDialogViewLogic.FlexiDebitSelection) {
        when (event.type) {
            FlexiDebitUpgradeDialogViewLogic.DialogEventType.PositiveButtonSelected -> {
                view?.showProgress(context.getString(R.string.CardManagement_FlexiDebitUpgradeProgressDialogMessage))
                flexiDebitProvider.showEftposCard(event.card)
                trackEvent("CardList", "UpgradeFlexiStart")
            }

            FlexiDebitUpgradeDialogViewLogic.DialogEventType.NegativeButtonSelected -> trackEvent("CardList", "UpgradeFlexiCancel")

            else -> {}
        }
    }

    /**
     * Refreshes the cards, so the list rebuilds with the upgraded card, and shows a success
     * status.
     */
    fun onFlexiUpgradeSuccess() {
        trackEvent("CardList", "UpgradeFlexiSuccess")
        cardsProvider.onRefresh()
        view?.showStatusMessage(StatusMessageView.StatusType.SUCCESS, context.getString(R.string.CardManagement_FlexiDebitUpgradeSuccessMessage))
    }

    /**
     * Turns a cell into a white status header. It is the only place in this file that sets
     * clickable to true, so these header cells are the ones that get animated later.
     */
    fun applyStatusHeader(text: String, it: CardsOverviewCellModel) {
        it.cardVisible.set(true)
        it.backgroundDrawable.set(R.drawable.plain_white_rectangle)
        it.blockedVisible.set(false)
        it.headerVisible.set(true)
        it.headerText.set(text)
        it.textColor.set(ContextCompat.getColor(context, R.color.SG_White))
        it.clickable.set(true)
    }

    /**
     * Runs only when cards are present, card art and controls have loaded, and changedCards is
     * null or empty. Otherwise it returns and changes nothing. The order of the result is: an
     * optional upgrade banner, the card rows sorted, an optional inactive footer, a line break and
     * the travel banner.
     */
    fun rebuildCells() {
        if (cards.isNotEmpty() && cardArtInfos != null && changedCards.isNullOrEmpty() && cardControls != null) {

            cells.clear()
            var foundDismissedCard = false

            // Only the first card that is an eftpos card and has a token is considered, and the
            // loop always ends on that card. Either the upgrade banner is added, or the loop
            // breaks because the banner was dismissed recently.
            for (card in cards) {
                if (card.isEftposCard && card.token.isNotEmpty()) {
                    // Check if flexi upgrade banner was previously dismissed; it shows again after 89 days
                    if (preferences.getBooleanOrDefault(PersonalSharedPreferenceKey.FLEXI_DEBIT_UPGRADE_DISMISSED, false)) {
                        val date = LocalDate.now()
                        val dismissedDate = preferences.getStringOrDefault(
                            PersonalSharedPreferenceKey.FLEXI_DEBIT_UPGRADE_DISMISSED_DATE,
                            date.toString())
                        // daysBetween(today, dismissed) is negative for a date in the past, hence
                        // the abs. If the banner was dismissed 90 days ago, days is -90 and abs
                        // gives 90, which is over 89, so the flag is cleared and the banner shows.
                        // At 89 days the loop breaks without a banner. A missing date falls back
                        // to today, which gives 0 days.
                        val days = Days.daysBetween(date, LocalDate.parse(dismissedDate)).days
                        if (Math.abs(days) > 89) {
                            preferences.setBoolean(PersonalSharedPreferenceKey.FLEXI_DEBIT_UPGRADE_DISMISSED, false)
                        } else {
                            // Leaves foundDismissedCard false, so the summary banner below is
                            // requested instead.
                            break
                        }
                    }
                    trackEvent("CardList", "UpgradeFlexiBanner")
                    // show upgrade banner
                    val banner = SGCellDismissibleNotificationModel().apply {
                        iconRes.set(R.drawable.icon_streamlined_accounts)
                        dismissible.set(true)
                        showNotification(context.getString(R.string.CardManagement_FlexiDebitUpgradeBannerTitle),
                            context.getString(R.string.CardManagement_FlexiDebitUpgradeBannerSubtitle))
                        maxLines.set(2)
                        listener = UpgradeFlexiAction(this@CardsOverviewPresenter)
                    }
                    cells.add(banner)
                    foundDismissedCard = true
                    break
                }
            }

            // The summary banner is requested when the upgrade banner was not added, whether no
            // eligible card was found or the upgrade banner was recently dismissed.
            if (!foundDismissedCard) {
                // show summary banner
                bannerProvider.setListener(bannerListener)
                bannerProvider.showBanner(BannerLocation.CARDS)
            }

            // sortedWith is stable, so cards that compare equal under both selectors keep their
            // order from cards.
            for (card in cards.sortedWith(compareBy<EftposCard>(ActiveCardFilter, NotReissuedFilter))) {
                // An active reissued card gets an extra header row placed just before its own row,
                // and both rows map to the same card.
                if (card.isReissued && !card.isInactive) {
                    val header = createCellModel(card).also {
                        val reissued = it.context.getString(R.string.card_reissued_header)
                        applyStatusHeader(reissued, it)
                    }
                    cells.add(header)
                    cellToCard[header] = card
                }
                val it = createCellModel(card)
                // Turns an expiry such as "2027-08-31" into "08/27" by taking the month and the
                // last two digits of the year. Any other shape is shown unchanged.
                val split = card.expiryDate.split("-")
                val expiry = when {
                    split.size == 3 && split[0].length == 4 && split[1].length == 2 -> {
                        val first = split[0].substring(2, 4)
                        "${split[1]}/$first"
                    }
                    else -> card.expiryDate
                }
                it.expiryDate.set(expiry)
                it.selected.set(card.hasAndroidPayOnThisDevice(netguardProvider.getDeviceId()))
                // shouldProcess is set when the cell was already restyled as inactive or blocked.
                // It then stops the card art text colour from overriding that styling.
                var shouldProcess = false
                if (card.isInactive) {
                    val inactive = context.getString(R.string.card_inactive_header)
                    applyStatusHeader(inactive, it)
                    shouldProcess = true
                } else {
                    val controls = cardControls?.get(card.token)
                    // A card counts as blocked only when its controls contain an enabled
                    // "blockCardPresent" entry. Inactive cards skip this check.
                    val blocked = controls?.firstOrNull { c -> c.code == "blockCardPresent" && c.enabled }
                    if (blocked != null) {
                        it.cardVisible.set(true)
                        it.backgroundDrawable.set(R.drawable.plain_black_rectangle)
                        it.blockedVisible.set(true)
                        it.textColor.set(ContextCompat.getColor(context, R.color.SG_White))
                        shouldProcess = true
                    }
                }

                val artInformation = findCardArt(card)
                // Card art only sets the text colour when it has an image URL and the cell was not
                // restyled above. An IllegalArgumentException falls back to blue and is logged
                // with the bad colour value.
                if (artInformation != null && artInformation.imageUrl.isNotEmpty() && !shouldProcess) {
                    try {
                        val color = intentFactory.getResourceId(artInformation.foregroundColor)
                        it.textColor.set(color)
                    } catch (e: IllegalArgumentException) {
                        it.textColor.set(ContextCompat.getColor(context, R.color.SG_Blue))
                        crashlyticsProvider.logError(Throwable("Invalid card art colour: ${artInformation.foregroundColor}"))
                    }
                }
                cells.add(it)
                cellToCard[it] = card
            }

            // Picks the singular message for exactly one inactive card and the plural message,
            // with the count, for more.
            if (inactiveCardCount > 0) {
                val phoneNumber = contactProvider.title
                val footerCell = CardsFooterCellModel()
                with(footerCell) {
                    if (inactiveCardCount == 1) {
                        text.set(context.resources.getString(R.string.CardManagementSummary_OneInactiveCardMessage, phoneNumber))
                    } else {
                        text.set(context.resources.getString(R.string.CardManagementSummary_MultipleInactiveCardsMessage, inactiveCardCount, phoneNumber))
                    }
                }
                cells.add(footerCell)
            }

            // These two cells are added on every rebuild, so they always close the list.
            cells.add(SGCellSectionLineBreakModel().apply { visibility.set(R.dimen.SG_Space0) })

            cells.add(CardsTravelBannerCellModel())

            // perform update with cells
            state.cellItems.clear()
            state.cellItems.addAll(cells)
            state.loading.set(false)
            state.listVisible.set(true)

            // The dialog is shown on each rebuild while showUpgradeConfirm stays true. An empty
            // string stands in when no pending token exists.
            if (showUpgradeConfirm) {
                view?.showDialog(SGMaterialAlertDialogFragment.DialogParams().apply {
                    title = context.getString(R.string.AndroidPay_ConfirmationDialog_Title)
                    message = context.getString(R.string.AndroidPay_ConfirmationDialog_Message,
                        pendingToken?.panLastFour ?: "")
                    positiveText = context.getString(R.string.Confirm)
                    negativeText = context.getString(R.string.Cancel)
                    cancelable = false
                    listener = GooglePayStepUpDialog(this@CardsOverviewPresenter)
                })
            }

            // Collects the clickable card cells, which are the status headers from
            // applyStatusHeader. The host animation is started only when there is at least one.
            val clickables = arrayListOf<SGCellModel>()
            state.cellItems.forEach {
                if (it is CardsOverviewCellModel && it.clickable.get()) {
                    clickables.add(it)
                }
            }

            if (clickables.isNotEmpty()) {
                val listener = CardsOverviewAnimatorListener(clickables)
                recyclerHost.addAnimationListener(listener)
                recyclerHost.addUpdateListener(
                    CardsOverviewAnimatorUpdateListener(clickables)
                )
                recyclerHost.startAnimation()
            }
        }
    }

    /**
     * Returns the first art entry with a matching artId. It returns null when art has not loaded
     * or no entry matches.
     */
    fun findCardArt(card: EftposCard): CardArtInformation? {
        return cardArtInfos?.firstOrNull { it.artId == card.artId }
    }

    /**
     * Builds a plain card cell. An empty token leaves the card number unset. A card that is not an
     * eftpos card shows four bullets and its last four digits, so "4111222233334444" becomes "••••
     * 4444". The substring needs cardNumber to be at least four characters long.
     */
    fun createCellModel(card: EftposCard): CardsOverviewCellModel {
        return CardsOverviewCellModel(context).also {
            it.productName.set(card.productName)
            if (card.token.isNotEmpty()) {
                val cardNumber = if (card.isEftposCard) {
                    card.cardNumber
                } else {
                    val lastFour = card.cardNumber.substring(card.cardNumber.length - 4, card.cardNumber.length)
                    "\u2022\u2022\u2022\u2022 $lastFour"
                }
                it.cardNumber.set(cardNumber)
            }

            // The image URL is only overwritten when the art has a non-empty URL, so the cell's
            // default empty string stays otherwise.
            findCardArt(card)?.run {
                if (this.imageUrl.isNotEmpty()) {
                    it.imageUrl.set(this.imageUrl)
                }
            }
        }
    }

    // endregion
}

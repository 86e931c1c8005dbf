/*
 * Builds the two carousels for a term-loan account's details screen whenever the observing
 * fragment resumes, and publishes them with loading and error flags through ViewState's observable
 * fields for data binding. onResume reads the account from the fragment's arguments through
 * AccountSummaryProvider. An account that is not a TermLoanAccount, or has no repayments, switches
 * the screen to an error and stops there. Otherwise the repayments carousel gets a repayment card
 * and a payments summary card, and the details carousel gets interest, maturity and product cards
 * from TermLoanCardSource. Label clicks arriving through MessageCallback become tooltip events,
 * and logCarouselScrolled sends at most one swipe analytics event per view model instance.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.accounts.viewmodel.MessageCallback
import app.accounts.viewmodel.MoneyFormatter
import app.accounts.viewmodel.TermLoanSelectionHandler
import app.accounts.viewmodel.TermLoanSelectionListener
import accounts.businessloan.carousel.TermLoanCardSource
import logging.Logger
import accountsummary.AccountSummaryProvider
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import javax.inject.Inject
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount.FrequencyPayment.FrequencyCode
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGTooltipBottomSheetFragment.Parameters as TooltipArgs
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.card.logic.SGCardModel
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * Must be added as an observer to a Fragment's lifecycle, because onResume reads its input from
 * that fragment's arguments.
 */
class BusinessAccountDetailsViewModelV2 @Inject constructor(
    private val accountSummaryProvider: AccountSummaryProvider,
    private val businessAccountDetailsCardBuilder: TermLoanCardSource,
    private val app: Application,
    private val eventLoggerProvider: EventLoggerProvider
) : AndroidViewModel(app), DefaultLifecycleObserver, MessageCallback {

    /**
     * A JVM field so layout binding expressions can read it directly. Each resume rebuilds its
     * carousel models and resets its flags.
     */
    @JvmField val viewState = ViewState()

    override fun onResume(owner: LifecycleOwner) {
        Logger.debug("BusinessAccountDetailsViewModelV2: onResume")

        // The account comes from the fragment's arguments, so any other lifecycle owner makes
        // require throw IllegalArgumentException.
        val fragment = owner as? Fragment
        require(fragment != null) { "Unexpected lifecycle owner ${owner.javaClass.simpleName}" }
        val account = accountSummaryProvider.accountFromBundle(fragment.arguments)

        // Loading is cleared before the error is shown so a spinner does not stay up. The early
        // return leaves both carousels as they were, either the empty defaults or the models from
        // an earlier resume.
        if (account !is TermLoanAccount || !account.hasRepayments) {
            // NOT A VALID CASE
            viewState.loading.set(false)
            viewState.showError.set(true)
            viewState.errorText.set(app.getString(R.string.AccountDetails_RequestFailedText))
            return
        }

        // Loading is raised and cleared again within this one synchronous call, because every card
        // below is built without waiting on anything.
        viewState.loading.set(true)
        viewState.showError.set(false)

        val paymentsCards = mutableListOf<SGCellModel>()

        val simulatePaymentsTitle = app.getString(R.string.AccountDetails_Repayments)
        val nextPaymentLabel = app.getString(R.string.AccountDetails_NextRepayment)

        // With no frequencyPayment, a placeholder card keeps the repayment slot with the same
        // image, headline and button label but "not available" texts. Unlike the populated card,
        // it leaves the model's loading state and card type at their defaults.
        when (val payment = account.frequencyPayment) {
            null -> {
                val model = BusinessAccountCarouselInfoCardModel()
                model.imageLoader.imageRes.set(R.drawable.ic_topic_business_loan_dn)
                model.headline.set(simulatePaymentsTitle)
                model.body.set(app.getString(R.string.AccountDetails_NotAvailable))
                model.footerText.set(app.getString(R.string.AccountDetails_NotAvailable))
                model.buttonText.set(nextPaymentLabel)
                model.linkText.set(app.getString(R.string.AccountDetails_NotAvailable))
                paymentsCards.add(model)
            }
            else -> {
                // A null frequencyCode falls back to the "not available" text. Irregular,
                // Synchronized, AtMaturity and Unknown all share the unknown-frequency label, so
                // Fortnightly gives the fortnightly text while AtMaturity gives the unknown one.
                // Because the when is an expression over an enum, it must cover every constant, so
                // adding a new constant will not compile until it is mapped here.
                val nextRepaymentFrequency = payment.frequencyCode?.let {
                    app.getString(
                        when (it) {
                            FrequencyCode.Daily -> R.string.AccountDetailsV2_BusinessLoanFrequencyDaily
                            FrequencyCode.Weekly -> R.string.AccountDetailsV2_BusinessLoanFrequencyWeekly
                            FrequencyCode.Fortnightly -> R.string.AccountDetailsV2_BusinessLoanFrequencyFortnightly
                            FrequencyCode.FirstBusinessDay -> R.string.AccountDetailsV2_BusinessLoanFrequencyFirstBusinessDay
                            FrequencyCode.LastBusinessDay -> R.string.AccountDetailsV2_BusinessLoanFrequencyLastBusinessDay
                            FrequencyCode.Monthly -> R.string.AccountDetailsV2_BusinessLoanFrequencyMonthly
                            FrequencyCode.TwoMonthly -> R.string.AccountDetailsV2_BusinessLoanFrequencyTwoMonths
                            FrequencyCode.Quarterly -> R.string.AccountDetailsV2_BusinessLoanFrequencyQuarterly
                            FrequencyCode.HalfYearly -> R.string.AccountDetailsV2_BusinessLoanFrequencyHalfYearly
                            FrequencyCode.Annually -> R.string.AccountDetailsV2_BusinessLoanFrequencyAnnualy
                            FrequencyCode.FourWeekly -> R.string.AccountDetailsV2_BusinessLoanFrequencyFourWeekly
                            FrequencyCode.EightWeekly -> R.string.AccountDetailsV2_BusinessLoanFrequencyEightWeekly
                            FrequencyCode.TwelveWeekly -> R.string.AccountDetailsV2_BusinessLoanFrequencyTwelveWeekly
                            FrequencyCode.TwentySixWeekly -> R.string.AccountDetailsV2_BusinessLoanFrequencyTwentySixWeekly
                            FrequencyCode.FiftyTwoWeekly -> R.string.AccountDetailsV2_BusinessLoanFrequencyFiftyTwoWeekly
                            FrequencyCode.Irregular,
                            FrequencyCode.Synchronized,
                            FrequencyCode.AtMaturity,
                            FrequencyCode.Unknown -> R.string.AccountDetailsV2_BusinessLoanFrequencyUnknown
                        }
                    )
                } ?: app.getString(R.string.AccountDetails_NotAvailable)
                val model = BusinessAccountCarouselInfoCardModel()
                model.loading.set(false)
                model.card.cardType = SGCardModel.CardType.Flat
                model.imageLoader.imageRes.set(R.drawable.ic_topic_business_loan_dn)
                model.headline.set(simulatePaymentsTitle)
                // The body shows the formatted repayment amount. The link text shows the payment
                // date, converted with toDate and formatted by DateFormats with a null second
                // argument.
                model.body.set(MoneyFormatter.format(payment.amount))
                model.footerText.set(nextRepaymentFrequency)
                model.buttonText.set(nextPaymentLabel)
                model.linkText.set(DateFormats.formatDateTime(payment.date.toDate(), null))
                paymentsCards.add(model)
            }
        }

        val separationTitle = app.getString(R.string.AccountDetails_Payments)

        // The payments summary card is always appended after the repayment card, so this carousel
        // holds exactly two items in that order.
        paymentsCards.add(businessAccountDetailsCardBuilder.createCardModel(
            separationTitle,
            businessAccountDetailsCardBuilder.principalPaidOff(account),
            businessAccountDetailsCardBuilder.finalRepayment(account)))
        // A new carousel model replaces the old one, so the ObservableField notifies bindings even
        // on a repeat resume. setItems receives its own ArrayList copy of the cards.
        viewState.repaymentsCarousel.set(SGCellCarouselDnModel().apply {
            title.set(app.getString(R.string.AccountDetails_Payments))
            // The repayments carousel binds a TermLoanSelectionListener, while the details
            // carousel below binds a TermLoanSelectionHandler. Both receive this view model and
            // the account.
            binding = TermLoanSelectionListener(this@BusinessAccountDetailsViewModelV2, account)
            setItems(ArrayList(paymentsCards))
        })

        val detailsCarousel = mutableListOf<SGCellModel>()
        detailsCarousel.add(businessAccountDetailsCardBuilder.createCardModel(
            app.getString(R.string.AccountDetails_Interest),
            businessAccountDetailsCardBuilder.interestRate(account),
            businessAccountDetailsCardBuilder.termEnd(account)))

        // The maturity card hands this view model to expectedMaturity as a MessageCallback.
        // onLabelClicked answers the "ExpectedMaturityDate" id with a tooltip.
        detailsCarousel.add(businessAccountDetailsCardBuilder.createCardModel(
            app.getString(R.string.AccountDetails_Maturity),
            businessAccountDetailsCardBuilder.maturityDate(account),
            businessAccountDetailsCardBuilder.expectedMaturity(account, this@BusinessAccountDetailsViewModelV2)))

        // The product card passes null as its third value, so it has no second detail line.
        detailsCarousel.add(businessAccountDetailsCardBuilder.createCardModel(
            app.getString(R.string.AccountDetails_Product),
            businessAccountDetailsCardBuilder.accountType(account),
            null))
        viewState.detailsCarousel.set(SGCellCarouselDnModel().apply {
            title.set(app.getString(R.string.AccountDetails_Details))
            binding = TermLoanSelectionHandler(this@BusinessAccountDetailsViewModelV2, account)
            setItems(ArrayList(detailsCarousel))
        })
        // Loading is cleared only after both carousels are set, so the bound view never sees
        // loading finished with a half-built screen.
        viewState.loading.set(false)
    }

    /**
     * The defaults, loading true, no error, empty carousels and an empty error text, describe the
     * screen before the first resume runs.
     */
    class ViewState {
        @JvmField val repaymentsCarousel = ObservableField(SGCellCarouselDnModel())
        @JvmField val detailsCarousel = ObservableField(SGCellCarouselDnModel())
        @JvmField val loading = ObservableBoolean(true)
        @JvmField val showError = ObservableBoolean(false)
        @JvmField val errorText = ObservableField("")
    }

    // Text label events

    private val tooltipEvent = SingleLiveEvent<TooltipArgs>()

    /**
     * Live events that update the UI state.
     */
    val events = Events(
        showTooltipBottomSheet = tooltipEvent,
        simulatePaymentsCarouselClicked = SingleLiveEvent<Pair<SGCellModel, Int>>()
    )

    /**
     * Only the "ExpectedMaturityDate" id produces a tooltip, posted to tooltipEvent and observed
     * through events.showTooltipBottomSheet. Any other id is only written to the debug log.
     */
    override fun onLabelClicked(clickListenerId: String) {
        when (clickListenerId) {
            "ExpectedMaturityDate" -> {
                tooltipEvent.value = app.run {
                    TooltipArgs(
                        headerText = getString(R.string.AccountDetails_ExpectedMaturityDate_TooltipTitle),
                        messageText = getString(R.string.AccountDetails_ExpectedMaturityDate_TooltipMessage)
                    )
                }
            }
            else -> Logger.debug("BusinessAccountDetailsViewModelV2: onLabelClicked: Unexpected click from $clickListenerId")
        }
    }

    /**
     * Exposes the events as read-only LiveData, so observers cannot post to them. The concrete
     * SingleLiveEvent instances stay inside the view model.
     */
    data class Events(
        val showTooltipBottomSheet: LiveData<TooltipArgs>,
        val simulatePaymentsCarouselClicked: LiveData<Pair<SGCellModel, Int>>
    )

    // Carousel logging, sent once per view model
     private var carouselLogged = false
    companion object {
        @JvmStatic
        fun BusinessAccountDetailsViewModelV2.logCarouselScrolled(position: Int, account: TermLoanAccount) {
            // The position only appears in this debug log. Every call logs, including calls after
            // the analytics event has been sent.
            Logger.debug("BusinessAccountDetailsViewModelV2: carouselScrolled:  $position")

            // The SwipeCard event is built and sent through eventLoggerProvider only while the
            // flag is unset. A null accountType is sent as an empty string.
            if (carouselLogged.not()) {
                AnalyticsEvent.EventBuilder().apply {
                    setId("SwipeCard")
                    putData("accountNumber", account.accountNumber())
                    putData("productCode", account.productCode)
                    putData("accountType", account.accountType ?: "")
                }.build(eventLoggerProvider)

                Logger.debug("BusinessAccountDetailsViewModelV2: Logging caroselScrolledEventLogged")
                // The flag is set after the event is built, so later swipes on this instance send
                // nothing. A newly created view model starts unset again.
                carouselLogged = true
            }

        }
    }

}

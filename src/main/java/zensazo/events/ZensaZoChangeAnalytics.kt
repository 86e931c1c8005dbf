/*
 * Implements ZensaZoActions by building one analytics event per callback. Each event's id names a
 * flow step, and its data keys record the result or source. Callbacks that leave or finish a step
 * (back, dismiss, the cancels and the two confirmations) call syncEvents right after building. The
 * start, fund-choice and link events are only built. The callbacks share no state besides the
 * provider.
 */
package zensazo.events

import app.telridex.ZensaZoActions
import analytics.AnalyticsEvent.EventBuilder
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoAccountDetail

/**
 * Maps each ZensaZoActions callback to an analytics event for steps 0 to 4 of the change-fund
 * flow, plus one outbound-link event.
 */
internal class ZensaZoChangeAnalytics(
    private val eventLoggerProvider: EventLoggerProvider
) : ZensaZoActions {

    /**
     * Back is logged against step 3 (authorise) with result "back", not under a step of its own.
     */
    override fun onBack() {
        EventBuilder().apply {
            setId("changeZensazo:3.authorise")
            putData("result", "back")
            build(eventLoggerProvider)
        }
        eventLoggerProvider.syncEvents()
    }

    override fun onDismiss() {
        EventBuilder().apply {
            setId("changeZensazo:1.chooseFunds")
            putData("result", "cancel")
            build(eventLoggerProvider)
        }
        eventLoggerProvider.syncEvents()
    }

    /**
     * The fund name itself becomes the data key, with the fixed value "100". No syncEvents call
     * follows.
     */
    override fun onFundChosen(fundName: String) {
        EventBuilder().apply {
            setId("changeZensazo:1.chooseFunds")
            putData("result", "next")
            putData(fundName, "100")
            build(eventLoggerProvider)
        }
    }

    /**
     * A null url is passed on unchanged. The modal name is a fixed string.
     */
    override fun onLinkClicked(url: String?) {
        EventBuilder().apply {
            setId("LinkToWWW")
            putData("url", url)
            putData("modalName", "zensazoChooseYourFunds")
            build(eventLoggerProvider)
        }
    }

    override fun onConfirmationCancelled() {
        EventBuilder().apply {
            setId("changeZensazo:4.confirmation")
            putData("result", "cancel")
            build(eventLoggerProvider)
        }
        eventLoggerProvider.syncEvents()
    }

    override fun onAuthoriseCancelled() {
        EventBuilder().apply {
            setId("changeZensazo:3.authorise")
            putData("result", "cancel")
            build(eventLoggerProvider)
        }
        eventLoggerProvider.syncEvents()
    }

    /**
     * This start event and the default start event differ only in the source value.
     */
    override fun onStartedFromChange() {
        EventBuilder().apply {
            setId("changeZensazo:0.start")
            putData("source", "change")
            build(eventLoggerProvider)
        }
    }

    /**
     * The primary action is logged as result "OK" on step 4 (confirmation).
     */
    override fun onPrimaryAction() {
        EventBuilder().apply {
            setId("changeZensazo:4.confirmation")
            putData("result", "OK")
            build(eventLoggerProvider)
        }
        eventLoggerProvider.syncEvents()
    }

    override fun onStartedFromDefault() {
        EventBuilder().apply {
            setId("changeZensazo:0.start")
            putData("source", "default")
            build(eventLoggerProvider)
        }
    }

    override fun onAuthoriseConfirmed(
        detail: ZensaZoAccountDetail,
        fundName: String
    ) {
        EventBuilder().apply {
            setId("changeZensazo:3.authorise")
            putData("result", "confirm")
            val allocations = detail.futureFundAllocations
            val balances = detail.fundBalances
            // More than one fund in either list counts as a split investment
            if (allocations != null && allocations.size > 1 || balances != null && balances.size > 1) {
                putData("oldFund", "split")
            } else if (!allocations.isNullOrEmpty()) {
                putData("oldFund", allocations[0].name)
            } else if (!balances.isNullOrEmpty()) {
                putData("oldFund", balances[0].name)
            }
            // newFund is always recorded, even when oldFund is missing.
            putData("newFund", fundName)
            build(eventLoggerProvider)
        }
        eventLoggerProvider.syncEvents()
    }
}

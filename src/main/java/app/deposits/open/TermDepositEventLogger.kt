/*
 * Turns open-deposit flow callbacks into analytics events sent through the given EventLogger.
 * Lifecycle callbacks log a "TDOpenV2:pageShown" event whose pageId is a literal fixed per
 * callback. Outcome callbacks build richer events with AnalyticsEvent.EventBuilder. The class
 * keeps no state, so each callback emits its event independently of order.
 */
package app.deposits.open

import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import retrofit2.HttpException
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO

class TermDepositEventLogger(
	private val eventLoggerProvider: EventLogger
) : OpenDepositCallbacks {
	override fun onStarted() {
		eventLoggerProvider.logEvent(
			EventDTO("TDOpenV2:pageShown", mapOf("pageId" to "rate"))
		)
	}

	override fun onCancelled() {
		eventLoggerProvider.logEvent(
			EventDTO("TDOpenV2:pageShown", mapOf("pageId" to "amount"))
		)
	}

	override fun onConfirmed() {
		eventLoggerProvider.logEvent(
			EventDTO("TDOpenV2:pageShown", mapOf("pageId" to "interest"))
		)
	}

	override fun onPending() {
		eventLoggerProvider.logEvent(
			EventDTO("TDOpenV2:pageShown", mapOf("pageId" to "open"))
		)
	}

	override fun onSuccess(response: OpenTermDepositResultDto) {
		// The rate is sent as its toString() text, and the formatted account number is sent
		// unchanged.
		AnalyticsEvent.EventBuilder()
			.setId("TDOpenV2:openSuccess")
			.putData("account", response.accountNumberFormatted)
			.putData("rate", response.rate.toString())
			.putData("productCode", response.productCode)
			.build(eventLoggerProvider)
	}

	/**
	 * The reason may be null when the throwable has no message. Errors data is added only for HttpException.
	 */
	override fun onError(e: Throwable) {
		AnalyticsEvent.EventBuilder()
			.setId("TDOpenV2:openFailed")
			.putData("reason", e.message)
			.apply {
				if (e is HttpException) {
					// A missing response or error body puts null as errors; string() consumes the
					// body when it reads it.
					putData("errors", e.response()?.errorBody()?.string())
				}
			}
			.build(eventLoggerProvider)
	}

	override fun onClosed() {
		eventLoggerProvider.logEvent(
			EventDTO("TDOpenV2:pageShown", mapOf("pageId" to "atMaturity"))
		)
	}
}

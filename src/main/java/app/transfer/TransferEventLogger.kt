/*
 * Records analytics for the transfer flow. Each method builds an AnalyticsEvent with a fixed
 * "TransferFunds:..." id and string data, and hands it to build with the injected event logger
 * provider. It then tags the shared Logger instance "TransferLoggingProvider" and writes a
 * matching debug line. No state is kept between calls apart from the provider.
 */
package app.transfer

import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import logging.Logger
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.payments.transfer.logic.OriginType
import org.joda.time.DateTime
import payments.frequency.PaymentFrequencyProvider

class TransferEventLogger(@JvmField val eventLoggerProvider: EventLoggerProvider) : TransferLogger {

	/**
	 * The three flags are sent as "true" or "false" strings and the result is passed through
	 * unchanged. The debug line names the event logPcrEdited.
	 */
	override fun logEditDetails(result: String, fromPcrUsed: Boolean, toPcrUsed: Boolean, copyDetailsUsed: Boolean) {
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:editDetails")
			putData("FromPCRUsed", fromPcrUsed.toString())
			putData("ToPCRUsed", toPcrUsed.toString())
			putData("CopyDetailsUsed", copyDetailsUsed.toString())
			putData("result", result)
		}.build(eventLoggerProvider)

		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		logger.debug("logPcrEdited fromPcrUsed=$fromPcrUsed, toPcrUsed=$toPcrUsed, copyUsed=$copyDetailsUsed, result=$result")
	}

	/**
	 * Only the frequency's description is recorded, not the frequency object.
	 */
	override fun logFrequencySelected(frequency: PaymentFrequencyProvider.PaymentFrequency) {
		val description = frequency.description
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:selectFrequency")
			putData("paymentFrequency", description)
		}.build(eventLoggerProvider)
		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		logger.debug("logFrequencySelected frequency=$description")
	}

	/**
	 * The date is sent as yyyy-MM-dd in the DateTime's own zone, so the time of day is dropped.
	 */
	override fun logDateSelected(date: DateTime) {
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:selectDate")
			putData("paymentDate", date.toString("yyyy-MM-dd"))
		}.build(eventLoggerProvider)
		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		logger.debug("logDateSelected date=${date.toString("yyyy-MM-dd")}")
	}

	/**
	 * Shares the id "TransferFunds:selectAccount" with logToAccountSelected; only the "from" keys
	 * tell the two apart. Unlike logStartTransfer, an empty product code is still sent.
	 */
	override fun logFromAccountSelected(account: Account) {
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:selectAccount")
			putData("fromAccountNumber", account.accountNumber)
			putData("fromAccountProductCode", account.productCode)
		}.build(eventLoggerProvider)
		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		logger.debug("logSelectFromAccount accountNumber=${account.accountNumber}, productCode=${account.productCode}")
	}

	/**
	 * The cancel event carries only its id, with no data.
	 */
	override fun logCancel() {
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:cancelled")
		}.build(eventLoggerProvider)
		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		logger.debug("logCancelTransfer")
	}

	override fun logTransferResult(result: String, paymentAmount: String) {
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:result")
			putData("result", result)
			putData("paymentAmount", paymentAmount)
		}.build(eventLoggerProvider)
		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		logger.debug("logTransferResult result=$result, paymentAmount=$paymentAmount")
	}

	/**
	 * failValidation is only added when there are reasons, joined by commas without spaces:
	 * ["A","B"] becomes "A,B". The debug line leaves the reasons out.
	 */
	override fun logFinaliseTransfer(result: String, validationResultReasons: ArrayList<String>) {
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:finaliseAmountAndAccount")
			putData("result", result)
			if (validationResultReasons.size > 0) {
				putData("failValidation", validationResultReasons.joinToString(","))
			}
		}.build(eventLoggerProvider)
		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		logger.debug("logFinaliseTransfer result=$result")
	}

	/**
	 * The origin code is always sent. Each account's number is sent only when that account is
	 * non-null, and its product code only when also non-empty.
	 */
	override fun logStartTransfer(origin: OriginType, fromAccount: Account?, toAccount: Account?) {
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:start")
			putData("Origin", origin.code)

			fromAccount?.let {
				putData("fromAccountNumber", it.accountNumber)
				if (it.productCode.isNotEmpty())
					putData("fromAccountProductCode", it.productCode)
			}

			toAccount?.let {
				putData("toAccountNumber", it.accountNumber)
				if (it.productCode.isNotEmpty())
					putData("toAccountProductCode", it.productCode)
			}
		}.build(eventLoggerProvider)
		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		// Missing accounts appear as "null" in this debug text.
		logger.debug(
			"logStartTransfer origin=${origin.code}, fromAccount=${fromAccount?.accountNumber}" +
				", fromProductCode=${fromAccount?.productCode}, toAccount=${toAccount?.accountNumber}, toProductCode=${toAccount?.productCode}"
		)
	}

	/**
	 * Uses the same event id as logFromAccountSelected, with "to" keys.
	 */
	override fun logToAccountSelected(account: Account) {
		AnalyticsEvent.Builder().apply {
			setId("TransferFunds:selectAccount")
			putData("toAccountNumber", account.accountNumber)
			putData("toAccountProductCode", account.productCode)
		}.build(eventLoggerProvider)
		val logger = Logger.instance
		logger.tag("TransferLoggingProvider")
		logger.debug("logSelectToAccount accountNumber=${account.accountNumber}, productCode=${account.productCode}")
	}
}

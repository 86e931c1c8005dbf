/*
 * Answers release-control questions from LaunchDarkly flags. Most methods return one boolean flag
 * as it is. isMatarikiPeriod instead reads a string flag holding two dates separated by a
 * semicolon and checks the clock against that range.
 */
package app.flags2

import app.clock2.ClockProvider
import app.launchdarkly.LaunchDarklyProvider
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.launchdarkly.StringFlag
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import releasecontrol.ReleaseControlProvider

class LaunchDarklyFeatureFlags(
    private val timestampProvider: ClockProvider,
    private val launchDarklyProvider: LaunchDarklyProvider
) : ReleaseControlProvider {

    override var flagOverride: Boolean = false

    /**
     * Each boolean method asks the provider on every call and caches nothing here, so its answer
     * follows whatever the provider returns at that moment.
     */
    override fun isApplyNowInsurancesThroughIag(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.APPLY_NOW_INSURANCES_THROUGH_IAG)
    }

    override fun isMakeAPaymentRewriteEnabled(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.MAKE_A_PAYMENT_REWRITE_ENABLED)
    }

    override fun isHomeLoanListDetailsEndpointEnabled(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.HOME_LOAN_LIST_DETAILS_ENDPOINT_ENABLED)
    }

    override fun isHomeLoanAccountDetailRedesign(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.HOME_LOAN_ACCOUNT_DETAIL_REDESIGN)
    }

    override fun isHomeLoanRolloverDiscount(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.HOME_LOAN_ROLLOVER_DISCOUNT)
    }

    override fun isKillSwitchVisible(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.KILL_SWITCH_VISIBLE)
    }

    override fun isMaestroActivityFeedEnabled(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.MAESTRO_ACTIVITY_FEED_ENABLED)
    }

    override fun isHomeLoanChangeRepaymentButtonVisible(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.HOME_LOAN_CHANGE_REPAYMENT_BUTTON_VISIBLE)
    }

    /**
     * Reads the HOME_LOAN_ROLLOVER_CHANGE_REPAYMENTS flag.
     */
    override fun isHomeLoanRolloverMeldaVex(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.HOME_LOAN_ROLLOVER_CHANGE_REPAYMENTS)
    }

    /**
     * Returns false for an empty value, for any part count other than two, or for a date that
     * fails to parse.
     */
    override fun isMatarikiPeriod(): Boolean {
        return run {
            val matarikiPeriod = launchDarklyProvider.getString(StringFlag.MATARIKI_DATES)
            if (matarikiPeriod.isEmpty()) return@run false

            // For example, "a;b;c" gives three parts and returns false, while a trailing semicolon
            // gives two parts whose empty second part then fails to parse.
            val dates = matarikiPeriod.split(";")
            if (dates.size != 2) return@run false

            // runCatching turns a parse failure into false instead of letting it reach callers.
            kotlin.runCatching {
                val startDate = DateTime.parse(dates[0], DateFormats.isoDateJoda)
                // One day is added to the end so that, with dates parsed at start of day, all of
                // the last day is inside the range. isAfter excludes the start instant itself.
                val endDate = DateTime.parse(dates[1], DateFormats.isoDateJoda).plusDays(1)

                // check we are within the specified date period
                val currentDateTime = timestampProvider.now
                currentDateTime.isAfter(startDate) && currentDateTime.isBefore(endDate)
            }.getOrDefault(false)
        }
    }

    override fun isManageDocumentsDigitalConsent(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.MANAGE_DOCUMENTS_DIGITAL_CONSENT)
    }

    override fun isHomeLoanChangeSwitchToFixedRateButtonVisible(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.HOME_LOAN_CHANGE_SWITCH_TO_FIXED_RATE_BUTTON_VISIBLE)
    }

    override fun isHomeLoanMyPropertyInfoVisible(): Boolean {
        return launchDarklyProvider.isEnabled(BooleanFlag.HOME_LOAN_MY_PROPERTY_INFO_VISIBLE)
    }
}

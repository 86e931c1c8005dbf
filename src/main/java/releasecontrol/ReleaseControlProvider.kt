package releasecontrol

/**
 * The app's feature switches (release control): each query tells whether a feature is turned on.
 * LaunchDarklyFeatureFlags answers them from the LaunchDarkly flags.
 */
interface ReleaseControlProvider {
    var flagOverride: Boolean

    fun isApplyNowInsurancesThroughIag(): Boolean

    fun isMakeAPaymentRewriteEnabled(): Boolean

    fun isHomeLoanListDetailsEndpointEnabled(): Boolean

    fun isHomeLoanAccountDetailRedesign(): Boolean

    fun isHomeLoanRolloverDiscount(): Boolean

    fun isKillSwitchVisible(): Boolean

    fun isMaestroActivityFeedEnabled(): Boolean

    fun isHomeLoanChangeRepaymentButtonVisible(): Boolean

    fun isHomeLoanRolloverMeldaVex(): Boolean

    fun isMatarikiPeriod(): Boolean

    fun isManageDocumentsDigitalConsent(): Boolean

    fun isHomeLoanChangeSwitchToFixedRateButtonVisible(): Boolean

    fun isHomeLoanMyPropertyInfoVisible(): Boolean
}

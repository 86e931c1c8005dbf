package nz.co.belretro.droidbanking.features.launchdarkly

/**
 * The number flags the app reads from LaunchDarkly: each flag's key and the value used while no
 * client is running.
 */
enum class IntegerFlag(val key: String, val defaultValue: Int) {
    FRAUD_2FA_COOL_DOWN_TIME_IN_MINUTES("fraud-2fa-cool-down-time-in-minutes", 0)
}

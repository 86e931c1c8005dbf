package nz.co.belretro.droidbanking.features.launchdarkly

/**
 * The text flags the app reads from LaunchDarkly: each flag's key and the value used while no
 * client is running.
 */
enum class StringFlag(val key: String, val defaultValue: String) {
    MATARIKI_DATES("matariki-dates", "")
}

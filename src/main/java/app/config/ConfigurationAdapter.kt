/*
 * Adapts an AppConfig to the SettingsSource interface: each query reads one AppConfig property,
 * except isSupported, which calls showProgress on the ScreenActions before answering.
 */
package app.config

import app.screen.ScreenActions
import settings.SettingsSource

class ConfigurationAdapter(
        private val configurationProvider: AppConfig,
        private val buildUtilsProvider: ScreenActions
) : SettingsSource {

    override fun isEnabled(): Boolean = configurationProvider.isMockEnabled

    override fun isAvailable(): Boolean = configurationProvider.isRootDetectionEnabled

    /**
     * Always returns true, and every call also triggers showProgress as a side effect.
     */
    override fun isSupported(): Boolean {
        buildUtilsProvider.showProgress()
        return true
    }

    override fun isRequired(): Boolean = configurationProvider.isLoggingEnabled

    override fun getTimeoutMillis(): Long = configurationProvider.timeoutSeconds.toLong()

    override fun getLabel(): String = configurationProvider.environmentName
}

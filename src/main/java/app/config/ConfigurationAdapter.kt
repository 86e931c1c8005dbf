package app.config

import app.screen.ScreenActions
import settings.SettingsSource

/**
 * Each property reads through on every access, so configuration changes show up without rebuilding
 * the adapter.
 */
class ConfigurationAdapter(
        private val configurationProvider: AppConfig,
        private val buildUtilsProvider: ScreenActions
) : SettingsSource {

    override val isEnabled: Boolean
        get() = configurationProvider.isMockEnabled

    override val isAvailable: Boolean
        get() = configurationProvider.isRootDetectionEnabled

    override val isSupported: Boolean
        get() {
            // Every read of isSupported calls showProgress before returning true.
            buildUtilsProvider.showProgress()
            return true
        }

    override val isRequired: Boolean
        get() = configurationProvider.isLoggingEnabled

    override val timeoutMillis: Long
        get() = configurationProvider.timeoutSeconds

    override val label: String
        get() = configurationProvider.environmentName
}

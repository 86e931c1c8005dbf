/*
 * Applies the user's New Zealand language choice to contexts. getLocale picks Māori or English
 * from a stored preference. wrap returns a new context configured with that locale, and also sets
 * it as the JVM default and on the application's own resources. Until the preference has been
 * stored at least once, wrap leaves contexts untouched.
 */
package app.language2

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.android.AndroidFrameworkFactory
import app.encryptedprefs.SharedPreferencesStore
import app.locale.ContextLocaleProvider
import logging.Logger
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey.USE_TE_REO_PRIMARY_LANGUAGE
import java.util.Locale

class LanguageConfigurationProvider(
    val app: Application,
    private val configurationHelper: AndroidFrameworkFactory,
    private val preferences: SharedPreferencesStore,
) : ContextLocaleProvider {

    override fun wrap(context: Context?): Context? {
        return context?.let { ctx ->
            if (!preferences.containsKey(USE_TE_REO_PRIMARY_LANGUAGE)) {
                return ctx
            }
            val locale = getLocale()
            Logger.log("LanguageConfigurationProvider: setting context locale - ${locale.country}, ${locale.language}")
            Locale.setDefault(locale)

            val activityResources = ctx.resources
            val activityConfiguration: Configuration = activityResources.configuration
            val localizedContext = configurationHelper.adjustConfiguration(activityConfiguration).apply {
                setLocale(locale)
            }
                .let(ctx::createConfigurationContext)

            // The application's resources are updated in place as well, so lookups through the
            // Application follow the same locale.
            val appResources = this.app.resources
            val appConfiguration: Configuration = appResources.configuration
            appConfiguration.let { original ->
                configurationHelper.adjustConfiguration(original).apply {
                    setLocale(locale)
                }.let { update ->
                    appResources.updateConfiguration(update, appResources.displayMetrics)
                }
            }
            localizedContext
        }
    }

    override fun getLocale(): Locale {
        // A stored true gives Locale("mi", "NZ"), while false or a missing key gives en_NZ.
        val locale: String = if (preferences.getBooleanOrDefault(USE_TE_REO_PRIMARY_LANGUAGE, false)) {
            // set primary locale to te reo maori
            "mi"
        } else {
            // set primary locale to english
            "en"
        }
        return Locale(locale, "NZ")
    }
}

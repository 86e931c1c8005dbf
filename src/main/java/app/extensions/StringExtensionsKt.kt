/*
 * Looks up string resources, either tolerating a null id or for a chosen locale.
 */
package app.extensions

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

/**
 * A null id skips getString and yields an empty string.
 */
fun Application.getStringOrEmpty(@StringRes id: Int?) = id?.let { getString(it) }.orEmpty()

fun Context.getLocalizedString(@StringRes stringRes: Int, locale: Locale): String =
    Configuration(resources.configuration).let { config ->
        config.setLocale(locale)
        // The configuration was copied and a separate context made, so only this lookup uses the
        // given locale and this Context keeps its own.
        createConfigurationContext(config)
    }.getString(stringRes)

package contextwrapper

import android.content.Context
import app.injection.PersonalDaggerHelper
import app.language2.LanguageConfigurationProvider

/**
 * The context wrappers a screen applies to its base context before it is attached: the app's
 * language choice (LanguageConfigurationProvider), reached from any context through the injection root.
 */
class ContextWrappers private constructor(private val languageProvider: LanguageConfigurationProvider) {

    fun contextWrapper(): ContextWrapper = ContextWrapper(languageProvider)

    class ContextWrapper(private val languageProvider: LanguageConfigurationProvider) {
        /** The base context in the chosen language; the base itself when no language was chosen. */
        fun wrap(base: Context): Context = languageProvider.wrap(base) ?: base
    }

    companion object {
        @JvmStatic
        fun from(context: Context): ContextWrappers =
            ContextWrappers(PersonalDaggerHelper.getPersonalDaggerInterface().languageConfigurationProvider())
    }
}

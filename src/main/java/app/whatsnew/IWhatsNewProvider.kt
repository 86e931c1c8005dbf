package app.whatsnew

/**
 * The "what's new" content: refresh reloads it, for example after the app's language changed, so
 * it is shown in the new language.
 */
interface IWhatsNewProvider {
    fun refresh()
}

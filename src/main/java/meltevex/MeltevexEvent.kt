package meltevex

/**
 * Events of the MELTEVEX fragment's view model: the fragment posts Created, the theme screen posts
 * ThemeApplied or LoadFailed, and FeedObserver swaps the child screen on LoadTheme, ReloadTheme
 * and ShowCardFeed.
 */
sealed class MeltevexEvent {
    object Created : MeltevexEvent()
    object LoadTheme : MeltevexEvent()
    object ReloadTheme : MeltevexEvent()
    object ShowCardFeed : MeltevexEvent()
    object ThemeApplied : MeltevexEvent()
    object LoadFailed : MeltevexEvent()
}

package app.text2

/**
 * Background colour roles of a theme's background colour group; the name is the payload key.
 * ThemeManager.getBackgroundColor falls back by role (button transparent, media and mediaControl
 * black, the rest white).
 */
enum class ThemeBackgroundRole {
    Default,
    navigation,
    card,
    button,
    buttonActive,
    cardCompletion,
    component,
    loadingSpinner,
    switchOn,
    switchOff,
    banner,
    media,
    mediaControl,
    quickActionPrimary,
    quickActionSecondary,
    toast
}

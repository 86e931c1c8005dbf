package app.text2

/**
 * Text colour roles of a theme's text colour group; the name is the payload key.
 */
enum class ThemeTextRole {
    headline,
    primary,
    secondary,
    body,
    category,
    action,
    banner,
    button,
    error,
    errorOverlayAction,
    errorOverlayTitle,
    footerMessage,
    hint,
    link,
    listEmptyState,
    mediaAction,
    mediaSubtitle,
    mediaTitle,
    navigationAction,
    navigationTitle,
    pinned,
    sheetItem,
    toast,
    toastAction
}

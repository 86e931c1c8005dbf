package app.text2

/**
 * Typography roles of a theme; the name is the payload key of the role's typography.
 */
enum class ThemeColorRole {
    headline,
    primary,
    secondary,
    body,
    category,
    action,
    banner,
    bullet,
    button,
    error,
    errorOverlayAction,
    errorOverlayTitle,
    footerMessage,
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

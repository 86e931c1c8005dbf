package app.text2

/**
 * Icon colour keys of a theme's icon colour group; the name is the payload key.
 */
enum class IconColor {
    action,
    body,
    bullet,
    cardCompletion,
    dropdown,
    listEmptyState,
    loadingSpinner,
    mediaBanner,
    mediaControl,
    options,
    quickActionPrimary,
    quickActionSecondary,
    selectionIndicator,
    selectionIndicatorActive,
    sheetItem,
    stepper,
    stepperDisabled
}

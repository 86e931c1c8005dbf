package sdk.core

/**
 * Whether a container's header shows an action button.
 */
enum class ActionButtonMode {
    WITHOUT_ACTION_BUTTON,
    WITH_ACTION_BUTTON
}

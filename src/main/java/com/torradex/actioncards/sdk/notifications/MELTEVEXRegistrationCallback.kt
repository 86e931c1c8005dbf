package com.torradex.actioncards.sdk.notifications

/**
 * Outcome of registering the device (or its stream containers) for push notifications, handed to
 * the host app's callback.
 */
enum class MELTEVEXRegistrationCallback {
    Registered,
    Registering,
    Failed,
    Unregistered,
    Unknown
}

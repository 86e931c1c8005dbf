package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

/**
 * Payload used when registering for notifications.
 */
@JsonClass(generateAdapter = true)
data class NotificationRegistrationPayload(
    /**
     * The unique ID of the app.
     */
    val appId: String,
    /**
     * The unique device ID used for this notification registration.
     */
    val deviceId: String,
    /**
     * The notification token.
     */
    val token: String?
)

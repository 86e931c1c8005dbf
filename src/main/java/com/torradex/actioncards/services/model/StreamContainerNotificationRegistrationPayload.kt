package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

/**
 * Payload used when registering stream containers for notifications.
 */
@JsonClass(generateAdapter = true)
data class StreamContainerNotificationRegistrationPayload(
    /**
     * The unique ID of the app.
     */
    val appId: String,
    /**
     * The unique device ID used for this notification registration.
     */
    val deviceId: String,
    /**
     * The stream container IDs.
     */
    val streamContainerIds: List<String>
)

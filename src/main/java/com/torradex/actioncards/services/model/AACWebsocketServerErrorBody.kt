/*
 * Error body with four nullable strings; errorType defaults to an empty string, the others to
 * null.
 */
package com.torradex.actioncards.services.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AACWebsocketServerErrorBody(
    val errorType: String? = "",
    val subscriptionId: String? = null,
    val errorMessage: String? = null,
    val messageId: String? = null,
)

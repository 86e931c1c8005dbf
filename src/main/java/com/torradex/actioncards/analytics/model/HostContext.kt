package com.torradex.actioncards.analytics.model

import com.squareup.moshi.JsonClass

/**
 * Context about the host app sent with an analytics event; it carries no fields.
 */
@JsonClass(generateAdapter = true)
class HostContext

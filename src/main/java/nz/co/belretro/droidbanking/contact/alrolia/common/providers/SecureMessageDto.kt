/*
 * Maps one secure message to and from JSON, nesting its type and allowed actions as separate DTOs.
 * Its messageKeyNo is the value a reply sends as parentMessageKeyNo.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin adds a no-argument constructor that Gson uses. Absent
 * keys keep their defaults, but an explicit JSON null still gives null.
 */
internal data class SecureMessageDto(
    @SerializedName("messageKeyNo")
    val messageKeyNo: Int? = 0,
    @SerializedName("customerInitiated")
    val customerInitiated: String? = null,
    @SerializedName("messageSubject")
    val messageSubject: String? = null,
    @SerializedName("referenceNumber")
    val referenceNumber: String? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("read")
    val read: Boolean? = false,
    @SerializedName("createdDate")
    val createdDate: String? = null,
    @SerializedName("messageType")
    val messageType: SecureMessageTypeDto? = null,
    @SerializedName("actions")
    val actions: SecureMessageActionsDto? = null,
    @SerializedName("linkedAccountNumber")
    val linkedAccountNumber: String? = null,
    @SerializedName("text")
    val text: String? = null
)

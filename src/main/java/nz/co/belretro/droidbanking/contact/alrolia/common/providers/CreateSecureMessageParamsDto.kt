/*
 * Parameters for a new secure message filed under a topic key. relatedAccountNumber is the only
 * nullable field, and replyMode is "ib" when a caller omits it.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName

internal data class CreateSecureMessageParamsDto(
    @SerializedName("topicKey")
    val topicKey: String,
    @SerializedName("messageSubject")
    val messageSubject: String,
    @SerializedName("relatedAccountNumber")
    val relatedAccountNumber: String?,
    @SerializedName("messageText")
    val messageText: String,
    @SerializedName("replyMode")
    val replyMode: String = "ib"
)

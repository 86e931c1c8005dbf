/*
 * Reply parameters that link a reply to its parent through parentMessageKeyNo, an Int like
 * SecureMessageDto.messageKeyNo, with replyMode defaulting to "ib" as for new messages.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName

internal data class ReplySecureMessageParamsDto(
    @SerializedName("messageSubject")
    val messageSubject: String,
    @SerializedName("parentMessageKeyNo")
    val parentMessageKeyNo: Int,
    @SerializedName("messageText")
    val messageText: String,
    @SerializedName("replyMode")
    val replyMode: String = "ib"
)

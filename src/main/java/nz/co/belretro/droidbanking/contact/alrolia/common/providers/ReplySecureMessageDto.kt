/*
 * Request body for replying to a secure message. messageCode defaults to the same code as
 * CreateSecureMessageDto, and the nested parameters carry the reply details.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName

internal data class ReplySecureMessageDto(
    @SerializedName("messageCode")
    val messageCode: String = "CREATE_SECURE_MESSAGE",
    @SerializedName("messageParams")
    val messageParams: ReplySecureMessageParamsDto
)

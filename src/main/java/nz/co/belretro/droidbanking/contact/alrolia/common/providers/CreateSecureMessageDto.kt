/*
 * Request body for opening a secure message: a fixed default message code plus its parameters,
 * written by Gson under those two keys.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName

internal data class CreateSecureMessageDto(
    @SerializedName("messageCode")
    val messageCode: String = "CREATE_SECURE_MESSAGE",
    @SerializedName("messageParams")
    val messageParams: CreateSecureMessageParamsDto
)

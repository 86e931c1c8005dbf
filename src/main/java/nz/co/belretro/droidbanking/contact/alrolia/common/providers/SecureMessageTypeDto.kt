/*
 * Code and description pair naming a secure message's type. Both fields are nullable and default
 * to null.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName

internal data class SecureMessageTypeDto(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("description")
    val description: String? = null
)

/*
 * Per-message flags for whether a secure message may be replied to or deleted. Both are nullable
 * and default to false.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName

internal data class SecureMessageActionsDto(
    @SerializedName("canMsgBeReplied")
    val canMsgBeReplied: Boolean? = false,
    @SerializedName("canMsgBeDeleted")
    val canMsgBeDeleted: Boolean? = false
)

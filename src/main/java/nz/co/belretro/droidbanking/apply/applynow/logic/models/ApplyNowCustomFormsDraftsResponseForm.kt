/*
 * Describes one saved draft: its own id, the formId it belongs to, an expiry read from expiryDate
 * into a Date, and its page progress from formState.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class ApplyNowCustomFormsDraftsResponseForm(
    @SerializedName("id")
    val id: String?,
    @SerializedName("formId")
    val formId: String?,
    @SerializedName("expiryDate")
    val expireDate: Date?,
    @SerializedName("formState")
    val formState: ApplyNowCustomFormsDraftsResponseFormState?
) : Serializable

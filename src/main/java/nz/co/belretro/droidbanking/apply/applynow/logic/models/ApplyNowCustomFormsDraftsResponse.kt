/*
 * Top-level response that lists saved custom form drafts under the JSON key customforms, null when
 * that key is absent.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowCustomFormsDraftsResponse(
    @SerializedName("customforms")
    val customForms: List<ApplyNowCustomFormsDraftsResponseForm>?
) : Serializable

package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

/**
 * Property expireDate pairs with the annotation string "expiryDate"; every field may be null.
 */
data class ApplyNowCustomFormsDraftsResponseForm(
    @c_2("id")
    val id: String?,
    @c_2("formId")
    val formId: String?,
    @c_2("expiryDate")
    val expireDate: Date?,
    @c_2("formState")
    val formState: ApplyNowCustomFormsDraftsResponseFormState?
) : Serializable

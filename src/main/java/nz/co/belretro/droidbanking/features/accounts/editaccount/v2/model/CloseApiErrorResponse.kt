package nz.co.belretro.droidbanking.features.accounts.editaccount.v2.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults give an empty error list and a null status code.
 */
data class CloseApiErrorResponse(
    @c_2("generalErrors") var generalErrors: ArrayList<GeneralErrors> = arrayListOf(),
    @c_2("statusCode") var statusCode: Int? = null
)

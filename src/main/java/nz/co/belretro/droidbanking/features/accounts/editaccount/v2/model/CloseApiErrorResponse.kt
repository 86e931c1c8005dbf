/*
 * Holds a Gson-mapped error response: an optional status code and a list of general errors.
 */
package nz.co.belretro.droidbanking.features.accounts.editaccount.v2.model

import com.google.gson.annotations.SerializedName

data class CloseApiErrorResponse(
    @SerializedName("generalErrors") var generalErrors: ArrayList<GeneralErrors> = arrayListOf(),
    @SerializedName("statusCode") var statusCode: Int? = null
)

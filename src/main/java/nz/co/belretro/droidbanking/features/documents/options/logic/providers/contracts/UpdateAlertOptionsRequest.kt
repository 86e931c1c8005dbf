/*
 * Gson request body wrapping a list of AlertOptionsDto under the alertOptions key; the list has no
 * default value.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts

import java.io.Serializable

import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertOptionsDto

import com.google.gson.annotations.SerializedName

data class UpdateAlertOptionsRequest(
        @SerializedName("alertOptions") var alertOptions: List<AlertOptionsDto>) : Serializable

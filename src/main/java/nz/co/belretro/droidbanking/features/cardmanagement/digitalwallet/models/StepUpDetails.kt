/*
 * Carries wallet step-up identifiers through Gson: keys end in capital ID where properties end in
 * Id, e.g. panReferenceId maps to panReferenceID. The two reference ids default to empty, the
 * other four to null.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models

import com.google.gson.annotations.SerializedName

data class StepUpDetails(@SerializedName("panReferenceID")
                         var panReferenceId: String = "", @SerializedName("tokenReferenceID")
                         var tokenReferenceId: String = "",
                         @SerializedName("walletAccountID")
                         var walletAccountId: String? = null, @SerializedName("deviceID")
                         var deviceId: String? = null,
                         @SerializedName("tokenRequestorID")
                         var tokenRequestorId: String? = null, @SerializedName("panLast4")
                         var panLast4: String? = null)

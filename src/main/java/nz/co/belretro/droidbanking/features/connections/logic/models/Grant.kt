/*
 * Holds one access grant as parsed from JSON by Gson, and tests whether it holds any scope from a
 * fixed allowed set.
 */
package nz.co.belretro.droidbanking.features.connections.logic.models

import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class Grant(
    @SerializedName("id")val id: String,
    @SerializedName("clientId")val clientId: String,
    @SerializedName("clientName")val clientName: String,
    @SerializedName("scopes")val scopes: List<String>,
    @SerializedName("issued")val issued: Date,
    @SerializedName("updated")val updated: Date
) : Serializable {
    companion object {
        val ALLOWED_SCOPES = setOf("accounts", "payments", "bankfeeds","account:balances")
    }

    fun hasAllowedScope(): Boolean {
        // An empty scopes list gives false, while ["x", "payments"] gives true because one match
        // is enough.
        return scopes.any { it in ALLOWED_SCOPES }
    }
}

package nz.co.belretro.droidbanking.features.connections.logic.models

import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

data class Grant(
    @c_2("id")val id: String,
    @c_2("clientId")val clientId: String,
    @c_2("clientName")val clientName: String,
    @c_2("scopes")val scopes: List<String>,
    @c_2("issued")val issued: Date,
    @c_2("updated")val updated: Date
) : Serializable {
    companion object {
        val ALLOWED_SCOPES = setOf("accounts", "payments", "bankfeeds","account:balances")
    }

    /**
     * Returns true when at least one scope is allowed; an empty scope list gives false.
     */
    fun hasAllowedScope(): Boolean {
        return scopes.any { it in ALLOWED_SCOPES }
    }
}

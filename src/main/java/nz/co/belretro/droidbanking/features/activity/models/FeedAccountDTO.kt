/*
 * Gson-mapped feed account record whose Kotlin names differ from the JSON keys in two places:
 * accountKey reads key and number reads formattedAccountNumber.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * hidden is a var, so toggling it alters the equals and hashCode results of this data class.
 */
data class FeedAccountDTO(
    @SerializedName("key")
    val accountKey: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("hidden")
    var hidden: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("formattedAccountNumber")
    val number: String,
    @SerializedName("status")
    val status: FeedAccountStatusDTO,
    @SerializedName("type")
    val type: String
) : Serializable

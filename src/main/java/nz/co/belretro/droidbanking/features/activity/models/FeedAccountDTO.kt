package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * hidden is the only var, so it can change after creation. number carries the annotation
 * "formattedAccountNumber".
 */
data class FeedAccountDTO(
    @c_2("key")
    val accountKey: String,
    @c_2("id")
    val id: String,
    @c_2("hidden")
    var hidden: Boolean,
    @c_2("name")
    val name: String,
    @c_2("formattedAccountNumber")
    val number: String,
    @c_2("status")
    val status: FeedAccountStatusDTO,
    @c_2("type")
    val type: String
) : Serializable

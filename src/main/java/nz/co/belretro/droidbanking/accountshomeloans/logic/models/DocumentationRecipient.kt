/*
 * Pairs an optional email address with a required Customer, mapped to the JSON keys "emailAddress"
 * and "customer", and is Parcelable so it can be passed between Android components.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DocumentationRecipient(
    @Json(name = "emailAddress")
    val emailAddress: String?,

    @Json(name = "customer")
    val customer: Customer
) : Parcelable

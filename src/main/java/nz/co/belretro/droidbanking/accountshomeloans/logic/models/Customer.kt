/*
 * Customer model that Moshi reads from JSON through a generated adapter and that can be passed
 * between Android components as a Parcelable. The @Json names on the enum constants map the JSON
 * strings to CustomerType.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A customer who receives a home loan's documentation (DocumentationRecipient.customer).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Customer(
    @Json(name = "number")
    val number: Int,

    @Json(name = "type")
    val type: CustomerType,

    @Json(name = "formalName")
    val formalName: String
) : Parcelable {

    /**
     * Moshi's default enum adapter throws JsonDataException for a type string with no matching
     * constant.
     */
    enum class CustomerType {
        @Json(name = "individual") INDIVIDUAL,
        @Json(name = "joint") JOINT,
        @Json(name = "nonPersonal") NON_PERSONAL,
    }
}

/*
 * Holds one customer's insurance policy, with its product, premium, dates and insured assets.
 * Moshi decodes it from JSON, and Android components pass it as a Parcelable.
 */
package nz.co.belretro.droidbanking.domain.insurances

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys effectiveDate and renewalDate map to creationDate and expiryDate, so these Kotlin
 * names differ from the wire names.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class CustomerPolicy(

    @param:Json(name = "product")
    val product: Product,

    @param:Json(name = "policyNumber")
    val policyNumber: String,

    @param:Json(name = "policyStatus")
    val policyStatus: PolicyStatus?,

    @param:Json(name = "totalPremiumAmount")
    val totalPremiumAmount: InsuranceAmount,

    @param:Json(name = "premiumFrequency")
    val premiumFrequency: InsuranceFrequency,

    @param:Json(name = "effectiveDate")
    val creationDate: String?,

    @param:Json(name = "renewalDate")
    val expiryDate: String?,

    @param:Json(name = "assetList")
    val assetList: List<Asset>?,

    @param:Json(name = "webHandoverURL")
    val webHandoverURL: String?,

) : Parcelable

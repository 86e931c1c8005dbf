/*
 * Describes one insured asset and its cover. Moshi reads it from and writes it to JSON, and
 * Android components pass it between them as a Parcelable.
 */
package nz.co.belretro.droidbanking.domain.insurances

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The four non-null properties must be present in the JSON. The vehicle properties are nullable,
 * so an asset without a vehicle leaves them null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public data class Asset(

    @param:Json(name = "assetType")
    val assetType: String,

    @param:Json(name = "coverType")
    val coverType: String,

    @param:Json(name = "sumInsured")
    val sumInsured: InsuranceAmount,

    @param:Json(name = "assetAddress")
    val assetAddress: String,

    @param:Json(name = "vehicleMake")
    val vehicleMake: String?,

    @param:Json(name = "vehicleModel")
    val vehicleModel: String?,

    @param:Json(name = "vehicleYear")
    val vehicleYear: Int?,

    @param:Json(name = "vehicleRegistrationNumber")
    val vehicleRegistrationNumber: String?,
) : Parcelable

package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail

/**
 * The top-level DTO for eldaRex and myProperty.
 */

@Parcelize
@JsonClass(generateAdapter = true)
data class HomeLoanAccountsDto(
    @Json(name = "eldaRex")
    val eldaRex: List<HomeLoanAccountDetail>?,

    @Json(name = "myProperty")
    val myProperty: MyProperty?,
) : Parcelable

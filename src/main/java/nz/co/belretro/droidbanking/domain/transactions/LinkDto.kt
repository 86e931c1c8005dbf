package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * href has no default and is non-null, so the adapter rejects JSON that lacks it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LinkDto(@c_2("href") val href: String) : Parcelable

/*
 * Wraps the list of DocumentationRecipient entries found under the JSON key
 * "documentationRecipients", and is Parcelable so it can be passed between Android components.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DocumentationRecipients(
    @Json(name = "documentationRecipients")
    val documentationRecipients: List<DocumentationRecipient>
) : Parcelable

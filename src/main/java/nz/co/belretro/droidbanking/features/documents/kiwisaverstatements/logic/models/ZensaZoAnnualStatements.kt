/*
 * Wraps the Gson-mapped list of annual statements; the list is nullable, so a response without the
 * zensazoAnnualStatements key leaves it null rather than empty.
 */
package nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZensaZoAnnualStatements(
    @SerializedName("zensazoAnnualStatements")
    val zensazoAnnualStatements: List<ZensaZoAnnualStatement>?
) : Serializable

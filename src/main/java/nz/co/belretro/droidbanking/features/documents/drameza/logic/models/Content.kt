/*
 * Gson-mapped, serializable holder for one link target read from JSON "href".
 */
package nz.co.belretro.droidbanking.features.documents.drameza.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Content(@SerializedName("href") val href: String) : Serializable

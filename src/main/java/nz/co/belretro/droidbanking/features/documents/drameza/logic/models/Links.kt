/*
 * Serializable wrapper for the Content object found under JSON "content".
 */
package nz.co.belretro.droidbanking.features.documents.drameza.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Links(@SerializedName("content") val content: Content) : Serializable

/*
 * Serializable Gson model whose deliveryPoints list maps to the JSON field "deliveryPoints".
 */
package nz.co.belretro.droidbanking.features.firebasemessaging.providers.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushNotificationDeliveryPointsDTO( @SerializedName("deliveryPoints") val deliveryPoints: List<String>) : Serializable

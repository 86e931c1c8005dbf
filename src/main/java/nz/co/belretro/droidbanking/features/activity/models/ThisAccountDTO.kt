package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class ThisAccountDTO(
        @c_2("accountKey") val accountKey: String) : Serializable

package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import qa.c_2

data class ThisAccountDTO(
        @c_2("accountKey") val accountKey: String) : Serializable

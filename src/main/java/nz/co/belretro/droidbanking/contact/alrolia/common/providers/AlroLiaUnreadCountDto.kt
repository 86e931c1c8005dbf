package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName as c_2

data class AlroLiaUnreadCountDto(
    @c_2("count")
    var count: Int? = 0
)

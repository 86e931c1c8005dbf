package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import qa.c_2

data class AlroLiaUnreadCountDto(
    @c_2("count")
    var count: Int? = 0
)

/*
 * Holds the unread total, read from Gson's "count" key, for fetchUnreadCount.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import com.google.gson.annotations.SerializedName

data class AlroLiaUnreadCountDto(
    @SerializedName("count")
    var count: Int? = 0
)

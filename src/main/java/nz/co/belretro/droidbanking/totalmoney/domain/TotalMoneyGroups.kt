/*
 * Wraps the list of groups read from the JSON key "groups".
 */
package nz.co.belretro.droidbanking.totalmoney.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalMoneyGroups constructor(@Json(name = "groups") val totalMoneyGroupList: List<TotalMoneyGroup>)

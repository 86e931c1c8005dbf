/*
 * Pairs the reported account count with the parsed account list; Gson reads them from the
 * accountCount and accountList keys.
 */
package nz.co.belretro.droidbanking.features.accounts.common.logic.model

import com.google.gson.annotations.SerializedName

data class AccountListDto(
        @SerializedName("accountCount") val accountCount: Int,
        @SerializedName("accountList") val accountList: List<AccountDto>)

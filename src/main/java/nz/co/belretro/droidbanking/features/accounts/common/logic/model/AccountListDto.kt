package nz.co.belretro.droidbanking.features.accounts.common.logic.model

import serialization.SerializedName

/**
 * accountCount is taken as sent. Nothing here checks it against accountList's size.
 */
data class AccountListDto(
        @SerializedName("accountCount") val accountCount: Int,
        @SerializedName("accountList") val accountList: List<AccountDto>)

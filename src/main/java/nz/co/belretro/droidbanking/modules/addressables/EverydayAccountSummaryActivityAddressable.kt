package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import addressing.Addressable

import kotlinx.parcelize.Parcelize

object AccountsEverydayAddressable {

    object EverydayAccountSummaryActivityAddressable : Addressable() {
        override fun className(): String =
            "nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity"

        override fun isEnabled(): Boolean = true

        @Parcelize
        data class Arguments(val enterpriseAccountId: String) : Parcelable
    }
}

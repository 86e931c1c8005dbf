package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import app.module.ModuleNotFoundScreen

import kotlinx.parcelize.Parcelize

object AccountsEverydayAddressable {

    object EverydayAccountSummaryActivityAddressable : ModuleNotFoundScreen() {
        override fun getModuleName(): String =
            "nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity"

        override fun isAvailable(): Boolean = true

        @Parcelize
        data class Arguments(val enterpriseAccountId: String) : Parcelable
    }
}

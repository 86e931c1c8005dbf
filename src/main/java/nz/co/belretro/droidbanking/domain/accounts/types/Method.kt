package nz.co.belretro.droidbanking.domain.accounts.types

import com.google.gson.annotations.SerializedName

/** What a term deposit does with its interest or principal when paid. */
enum class Method(val label: String) {
    @SerializedName("reinvest") REINVEST("Reinvest"),
    @SerializedName("addToPrincipal") ADD_TO_PRINCIPAL("Add to principal"),
    @SerializedName("payNominated") PAY_NOMINATED("Pay to nominated account"),
    @SerializedName("payToSuspenseAccount") PAY_TO_SUSPENSE_ACCOUNT("Pay to suspense account"),
    @SerializedName("payToBankCheque") PAY_TO_BANK_CHEQUE("Pay by bank cheque");

    fun label(): String = label
}

/*
 * Wraps the list of business loan accounts read from the JSON key businessLoans.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import com.google.gson.annotations.SerializedName

data class BusinessLoanAccountsDto(@SerializedName("businessLoans") var businessLoans: List<BusinessLoanAccountDto>)

package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps the business loans list, which is never null but may be empty.
 */
data class BusinessLoanAccountsDto(@c_2("businessLoans") var businessLoans: List<BusinessLoanAccountDto>)

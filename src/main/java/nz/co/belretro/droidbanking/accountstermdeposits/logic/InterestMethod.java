/*
 * Gson reads and writes PAYOUT as "payout" and ADD_TO_PRINCIPAL as "addToPrincipal".
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import com.google.gson.annotations.SerializedName;

public enum InterestMethod {
   @SerializedName(
      value = "payout"
   )
   PAYOUT,
   @SerializedName(
      value = "addToPrincipal"
   )
   ADD_TO_PRINCIPAL;
}

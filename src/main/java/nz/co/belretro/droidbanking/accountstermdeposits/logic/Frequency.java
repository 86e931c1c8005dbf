package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import com.google.gson.annotations.SerializedName;

/**
 * Each SerializedName string is the camel-case form of its constant, e.g. TWO_MONTHLY carries "twoMonthly".
 */
public enum Frequency {
   @SerializedName(
      value = "monthly"
   )
   MONTHLY,
   @SerializedName(
      value = "atMaturity"
   )
   AT_MATURITY,
   @SerializedName(
      value = "twoMonthly"
   )
   TWO_MONTHLY,
   @SerializedName(
      value = "quarterly"
   )
   QUARTERLY,
   @SerializedName(
      value = "sixMonthly"
   )
   SIX_MONTHLY,
   @SerializedName(
      value = "annually"
   )
   ANNUALLY;
}

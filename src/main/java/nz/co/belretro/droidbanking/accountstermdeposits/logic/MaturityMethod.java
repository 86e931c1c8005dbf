package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant carries a lower-case SerializedName string, e.g. REINVEST carries "reinvest".
 */
public enum MaturityMethod {
   @SerializedName(
      value = "payout"
   )
   PAYOUT,
   @SerializedName(
      value = "reinvest"
   )
   REINVEST;
}

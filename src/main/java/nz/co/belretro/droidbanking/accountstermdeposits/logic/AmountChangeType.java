package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import com.google.gson.annotations.SerializedName;

/**
 * Constant names and SerializedName strings differ only in case, e.g. TOPUP carries "topup".
 */
public enum AmountChangeType {
   @SerializedName(
      value = "topup"
   )
   TOPUP,
   @SerializedName(
      value = "payout"
   )
   PAYOUT;
}

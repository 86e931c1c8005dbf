package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import com.google.gson.annotations.SerializedName;

/**
 * These SerializedName strings are capitalised, e.g. "Carded", unlike the lower-case strings in the other
 * enums here.
 */
public enum RateType {
   @SerializedName(
      value = "Carded"
   )
   CARDED,
   @SerializedName(
      value = "Quoted"
   )
   QUOTED,
   @SerializedName(
      value = "Online"
   )
   ONLINE;
}

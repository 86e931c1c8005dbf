package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import com.google.gson.annotations.SerializedName;

/**
 * WITHDRAWL carries "withdrawal". The constant name and its SerializedName string are spelled differently, so
 * neither can be derived from the other.
 */
public enum PrincipalChangeMethod {
   @SerializedName(
      value = "topup"
   )
   TOPUP,
   @SerializedName(
      value = "withdrawal"
   )
   WITHDRAWL;
}

package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import qa.c_2;

/**
 * Constant names and c_2 strings differ only in case, e.g. TOPUP carries "topup".
 */
public enum AmountChangeType {
   @c_2(
      value = "topup"
   )
   TOPUP,
   @c_2(
      value = "payout"
   )
   PAYOUT;
}

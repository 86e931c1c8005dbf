package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import qa.c_2;

/**
 * Each constant carries a lower-case c_2 string, e.g. REINVEST carries "reinvest".
 */
public enum MaturityMethod {
   @c_2(
      value = "payout"
   )
   PAYOUT,
   @c_2(
      value = "reinvest"
   )
   REINVEST;
}

package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import qa.c_2;

/**
 * Each c_2 string is the camel-case form of its constant, e.g. TWO_MONTHLY carries "twoMonthly".
 */
public enum Frequency {
   @c_2(
      value = "monthly"
   )
   MONTHLY,
   @c_2(
      value = "atMaturity"
   )
   AT_MATURITY,
   @c_2(
      value = "twoMonthly"
   )
   TWO_MONTHLY,
   @c_2(
      value = "quarterly"
   )
   QUARTERLY,
   @c_2(
      value = "sixMonthly"
   )
   SIX_MONTHLY,
   @c_2(
      value = "annually"
   )
   ANNUALLY;
}

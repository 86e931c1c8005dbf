package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import qa.c_2;

/**
 * These c_2 strings are capitalised, e.g. "Carded", unlike the lower-case strings in the other
 * enums here.
 */
public enum RateType {
   @c_2(
      value = "Carded"
   )
   CARDED,
   @c_2(
      value = "Quoted"
   )
   QUOTED,
   @c_2(
      value = "Online"
   )
   ONLINE;
}

package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import qa.c_2;

/**
 * WITHDRAWL carries "withdrawal". The constant name and its c_2 string are spelled differently, so
 * neither can be derived from the other.
 */
public enum PrincipalChangeMethod {
   @c_2(
      value = "topup"
   )
   TOPUP,
   @c_2(
      value = "withdrawal"
   )
   WITHDRAWL;
}

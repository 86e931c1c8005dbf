package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import qa.c_2;

/**
 * PAYOUT carries "payout", the same string as MaturityMethod.PAYOUT and AmountChangeType.PAYOUT.
 */
public enum InterestMethod {
   @c_2(
      value = "payout"
   )
   PAYOUT,
   @c_2(
      value = "addToPrincipal"
   )
   ADD_TO_PRINCIPAL;
}

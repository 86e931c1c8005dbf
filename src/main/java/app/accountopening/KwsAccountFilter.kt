/*
 * Holds a predicate matching account opening types whose product code is "KWS".
 */
package app.accountopening

import nz.co.belretro.droidbanking.domain.accounts.AccountOpeningType

object KwsAccountFilter {
    val filter: (AccountOpeningType) -> Boolean = { type -> type.productCode == "KWS" }
}

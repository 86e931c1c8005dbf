/*
 * Extends the base Transaction with the amounts, unit figures and description of a managed fund
 * trade. Every field is mutable and optional.
 */
package retail.fund.transaction

import java.math.BigDecimal
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.features.retailmanagedfunds.models.Amount

data class RetailManagedFundTransaction(
    var grossValue: Amount? = null,
    var deductionValue: Amount? = null,
    var fundDescription: String? = "",
    var unitCount: BigDecimal? = null,
    var unitPrice: Amount? = null,
) : Transaction()

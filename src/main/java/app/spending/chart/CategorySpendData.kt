/*
 * Holds one category's spend: the category, its categorised transactions and the summed amount. It
 * is Serializable, so Java serialization of an instance succeeds only if its list and DTO objects
 * are serializable too.
 */
package app.spending.chart

import java.io.Serializable
import java.math.BigDecimal
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO

data class CategorySpendData(
        val category: CategoryDTO,
        val transactions: List<CategorisedTransactionDTO>,
        val categorySpend: BigDecimal

) : Serializable

/*
 * Turns a list of categorised transactions into per-month category spend, which can then be mapped
 * one month at a time into chart data or broken down per category into merchant data.
 */
package app.categorisation;

import java.util.List;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;

import app.merchant.transactions.MerchantData;
import app.spending.chart.CategoriesChartData;
import app.spending.chart.CategorySpendData;
import app.spending.chart.MonthlyCategorySpendData;

public interface TransactionCategoriser {

    /**
     * This is a Kotlin suspend signature seen from Java. The list arrives through the
     * continuation, and the returned Object is either the list or the coroutine suspension marker.
     */
    Object categoriseTransactions(
            List<CategorisedTransactionDTO> transactions,
            Continuation<? super List<MonthlyCategorySpendData>> continuation
    );

    CategoriesChartData mapCategory(MonthlyCategorySpendData monthSpend);

    List<MerchantData> findCategories(CategorySpendData categorySpendData);
}

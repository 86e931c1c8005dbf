/*
 * Single-method callback that receives a categorised transaction DTO.
 */
package app.features.categories;

import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;

@SuppressWarnings("ALL")
public interface TransactionCategoryCallback {
    void onCategorized(CategorisedTransactionDTO transactionDto);
}

/*
 * Declares the injection entry points for nine transaction screens, five activities and four
 * fragments. TransactionComponent implements each one by assigning fields on the screen passed in,
 * and ComponentHolder.getComponent() returns an instance typed as this interface.
 */
package app.transactions.di;

import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsContentFragment;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsFragment;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsHostActivity;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsItemFragment;
import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDisputeActivity;
import nz.co.belretro.droidbanking.transactions.history.ui.TransactionHistoryFragment;
import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity;
import nz.co.belretro.droidbanking.transactions.searchpagination.ui.TransactionSearchPaginationActivity;
import nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2;

public interface TransactionInjector {
  /**
   * Implemented to also set searchSettings, which no other screen receives.
   */
  void injectTransactionSearchActivityV2(TransactionSearchActivityV2 transactionSearchActivityV2);

  void injectTransactionSearchActivity(TransactionSearchActivity transactionSearchActivity);

  /**
   * Fragment methods set only analyticsProvider and viewModelFactory.
   */
  void injectTransactionDetailsContentFragment(
      TransactionDetailsContentFragment transactionDetailsContentFragment);

  void injectTransactionDetailsFragment(TransactionDetailsFragment transactionDetailsFragment);

  void injectTransactionHistoryFragment(TransactionHistoryFragment transactionHistoryFragment);

  void injectTransactionSearchPaginationActivity(
      TransactionSearchPaginationActivity transactionSearchPaginationActivity);

  void injectTransactionDetailsItemFragment(
      TransactionDetailsItemFragment transactionDetailsItemFragment);

  /**
   * Implemented to set only viewModelFactory.
   */
  void injectTransactionDisputeActivity(TransactionDisputeActivity transactionDisputeActivity);

  /**
   * Implemented like the search activities: activityDependencies plus two view-model factory
   * fields.
   */
  void injectTransactionDetailsHostActivity(
      TransactionDetailsHostActivity transactionDetailsHostActivity);
}

/*
 * Declares the six fragment injection methods that PayeeComponent implements.
 * ComponentHolder.getComponent() returns the component typed as this interface, so callers see
 * only these methods.
 */
package app.di6;

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment;
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsFragment;
import nz.co.belretro.droidbanking.payees.details.ui.PayeeTransactionDetailsFragment;
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment;
import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment;
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment;

public interface PayeeFragmentInjector {

    void injectPayeeSearch(PayeeSearchFragment fragment);

    /**
     * PayeeComponent's implementation of this one also sets the fragment's account repository.
     */
    void injectPayeeDetails(PayeeDetailsFragment fragment);

    void injectRenvoVex(RenvoVexFragment fragment);

    void injectIxreZa(IxreZaFragment fragment);

    void injectPayeeSummaryList(PayeeSummaryListFragment fragment);

    void injectPayeeTransactionDetails(PayeeTransactionDetailsFragment fragment);

}

/*
 * Reads and writes a CategorisedTransactionDTO as a Serializable under one fixed key in the extras
 * of an Intent or a Bundle.
 */
package activityfeed2;

import android.content.Intent;
import android.os.Bundle;

import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;
import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class CategorisedTransactionArgs extends BundleWrapper {
    public CategorisedTransactionArgs(Intent intent) {
        super(intent);
    }

    
    public CategorisedTransactionArgs(Bundle bundle) {
        super(bundle);
    }

    public final CategorisedTransactionDTO getCategorisedTransaction() {
        // The cast throws ClassCastException if some other Serializable is stored under that key.
        return (CategorisedTransactionDTO) super.getSerializable("CTBWCT");
    }

    public final void setCategorisedTransaction(CategorisedTransactionDTO dto) {
        super.putSerializable("CTBWCT", dto);
    }
}

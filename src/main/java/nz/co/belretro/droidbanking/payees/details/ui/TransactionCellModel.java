/*
 * Wraps a Transaction for a simple style-guide list cell, keeping it for callers to read and
 * giving the cell the primary background colour.
 */
package nz.co.belretro.droidbanking.payees.details.ui;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.transactions.Transaction;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;

public class TransactionCellModel extends SGCellSimpleModel {
    public final Transaction transaction;

    public TransactionCellModel(@NonNull Transaction transaction) {
        this.transaction = transaction;

        // Stores the colour resource id, not a resolved colour value.
        backgroundColor.set(R.color.SG_DN_Background_Primary);
    }
}

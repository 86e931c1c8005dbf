/*
 * Holds the state a transactions status cell displays: pending and failed flags and a status text,
 * each observable so bound views refresh when it is set. The flags start false and the text starts
 * null.
 */
package nz.co.belretro.droidbanking.payees.details.logic;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public class TransactionsStatusCellModel extends SGCellModel {

    public final ObservableBoolean isPending = new ObservableBoolean();
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableBoolean isFailed = new ObservableBoolean();

    public TransactionsStatusCellModel() {
        // View type -1 is the list's custom cell, made by TransactionsStatusCellFactory.
        viewType = -1;
    }
}

/*
 * A list cell model that keeps a title, a subtitle, the balance text and a balance-visibility flag
 * in observable fields. The constructor sets its view type to -1.
 */
package nz.co.belretro.droidbanking.login.fastlogin.logic;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class InstantBalancesCellModel extends SGCellModel {
    /**
     * title starts as an empty string, subtitle and balance start as null, and balanceVisible
     * starts as false.
     */
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> balance = new ObservableField<>();
    public final ObservableBoolean balanceVisible = new ObservableBoolean();

    /** The quick log-in's own cell draws it (the recycler's custom cells, AlvoLixCellFactory). */
    public InstantBalancesCellModel() {
        viewType = -1;
    }
}

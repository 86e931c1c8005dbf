/*
 * Copies the toggle's checked state into the bound model's switchOn field whenever the binding
 * reports a change on the toggle.
 */
package app.databinding5;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel;

public final class SwitchListener implements InverseBindingListener {
    public final SgCellDetailSwitchDnBindingImpl outer;

    public SwitchListener(SgCellDetailSwitchDnBindingImpl outer) {
        this.outer = outer;
    }

    @Override
    public final void onChange() {

        boolean result = outer.toggle.isChecked();
        SGCellDetailSwitchModel model = outer.model;

        // A null model or null switchOn field drops the change; nothing is stored or retried.
        if (model != null) {
            ObservableBoolean switchOn = model.getSwitchOn();
            if (switchOn != null) {
                switchOn.set(result);
            }
        }
    }
}

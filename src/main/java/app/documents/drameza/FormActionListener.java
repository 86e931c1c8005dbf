/*
 * Filters keyboard actions for a form cell: the Done action saves the account nickname through the
 * held EditAccountViewModel and returns true as handled, and every other action returns false.
 */
package app.documents.drameza;

import android.view.inputmethod.EditorInfo;

import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;

public final class FormActionListener implements SGCellFormModel.KeyFilter {

    public final EditAccountViewModel model;

    public FormActionListener(final EditAccountViewModel model) {
        this.model = model;
    }

    @Override
    public boolean accept(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            model.saveAccountNickname();
            return true;
        }
        return false;
    }

}

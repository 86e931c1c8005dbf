/*
 * Observer callback that reacts to any property change by marking the picker logic dirty. It then
 * passes the current search text to the host fragment and re-runs the search with that text.
 */
package nz.co.belretro.droidbanking.styleguide.cellpicker.logic;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment;

public final class LogicPropertyListener extends Observable.OnPropertyChangedCallback {

    private final SGCellPickerViewLogic logic;

    public LogicPropertyListener(SGCellPickerViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onPropertyChanged(final Observable observable, final int propertyId) {
        logic.dirty = true;

        if (logic.listener != null) {
            final String txt = logic.state.search.label.get();
            final SGCellPickerFragment fragment = ((SGCellPickerFragment.FragmentCallback) logic.listener).fragment;
            // The fragment gets the query and the options menu only while a listener is attached.
            // The search below runs either way.
            fragment.setHasOptionsMenu(true);
            fragment.searchQuery = txt;
        }

        //search
        logic.search(logic.state.search.label.get());
    }
}

/*
 * Handles a tap on a picker cell. It takes the tapped model from the filtered list when that list
 * has entries, otherwise from the full item list, moves the single toggle selection onto it, and
 * returns it to the host activity as an OK result. All state it reads or changes lives in the
 * shared SGCellPickerViewLogic.
 */
package nz.co.belretro.droidbanking.styleguide.cellpicker.logic;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.bundle.BundleWrapper;
import app.bundle.CellModelArgs;
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment.FragmentCallback;
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import util.lang.StringUtils;

public final class ItemClickListener implements CellViewHolder.OnCellClickListener {

    private final SGCellPickerViewLogic logic;

    public ItemClickListener(SGCellPickerViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onCellClick(final int position) {
        SGCellModel model = logic.filtered.isEmpty() ? logic.items.get(position) : (SGCellModel) logic.filtered.get(position);
        // A model of type 4 ends the click with no selection change and no result.
        if (model.getType() == 4) {
            return;
        }

        if (!logic.filtered.isEmpty()) {
            model = (SGCellModel) logic.filtered.get(position);
        }

        if (model.getType() == 3) {
            final SGCellToggleModel toggle = (SGCellToggleModel) model;

            // Only one toggle stays checked: the previous one is cleared unless the same toggle is
            // tapped again.
            if (logic.selected != null && logic.selected != toggle) {
                logic.selected.checked.set(false);
            }

            toggle.checked.set(true);

            logic.selected = toggle;
        }

        // The result carries the model, the dirty flag and a flag derived from the current query,
        // each under its own key.
        final Intent intent = new Intent();
        final BundleWrapper args = new CellModelArgs(intent, 0);
        args.bundle.putParcelable("SGCPBWSI", model);
        args.putFlag("SGCPBWST", logic.dirty);
        args.putFlag("SGCPBWSIS", StringUtils.isNotEmpty(logic.query));

        // Without a listener, as after ON_DESTROY clears it, the selection still changes but no
        // result is delivered. The listener is cast to FragmentCallback to reach its fragment.
        if (logic.listener != null) {
            final Fragment fragment = ((FragmentCallback) logic.listener).fragment;

            fragment.getActivity().setResult(Activity.RESULT_OK, intent);

            fragment.getActivity().finish();
        }
    }
}

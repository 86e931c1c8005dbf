package accountsummary.ui;

import java.util.List;

import core.ValuePair;
import core.VoidResult;
import functions.Action;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Maps a tap on a bottom-sheet row to the action paired with that row.
 */
public final class ActionSheetAdapter implements SGActionBottomSheetFragmentDn.ActionListener {

    public final List<ValuePair<SGCellModel, Action<VoidResult>>> items;

    public ActionSheetAdapter(List<? extends ValuePair<? extends SGCellModel, ? extends Action<VoidResult>>> items) {
        // The list is cast, not copied, so later changes to the caller's list change which action
        // runs.
        this.items = (List<ValuePair<SGCellModel, Action<VoidResult>>>) items;
    }

    @Override
    public final void onItemClick(int index) {
        // The index must be a valid position in items, or get throws. Row order must match the
        // list order.
        this.items.get(index).second.invoke();
    }
}

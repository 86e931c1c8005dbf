/*
 * Runs the callback paired with the bottom-sheet row whose index the user selects.
 */
package app.ui.callbacks;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class CellActionSheetListener implements SGActionBottomSheetFragmentDn.ActionListener {
    public final List<Pair<SGCellModel, Function0<Unit>>> items;

    public CellActionSheetListener(List<? extends Pair<? extends SGCellModel, ? extends Function0<Unit>>> items) {
        // Unchecked cast; the caller's list is kept by reference, not copied.
        this.items = (List<Pair<SGCellModel, Function0<Unit>>>) (List) items;
    }

    @Override
    public final void onActionSelected(int index) {
        // The cell model half of the pair is unused, and index must lie within the list.
        items.get(index).getSecond().invoke();
    }
}

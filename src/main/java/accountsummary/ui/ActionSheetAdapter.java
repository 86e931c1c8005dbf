/*
 * Adapts a list of cell-model and callback pairs to the bottom-sheet action listener. Selecting a
 * row runs the callback paired with that row's index.
 */
package accountsummary.ui;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class ActionSheetAdapter implements SGActionBottomSheetFragmentDn.ActionListener {

    /**
     * The entry at index i is the one whose callback runs when onActionSelected(i) is called.
     */
    public final List<Pair<SGCellModel, Function0<Unit>>> items;

    public ActionSheetAdapter(List<? extends Pair<? extends SGCellModel, ?>> items) {
        // This cast is unchecked. The second element of every pair must really be a
        // Function0<Unit>, or a ClassCastException is thrown only when that action is selected.
        this.items = (List<Pair<SGCellModel, Function0<Unit>>>) items;
    }

    @Override
    public final void onActionSelected(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException from List.get.
        this.items.get(index).getSecond().invoke();
    }
}

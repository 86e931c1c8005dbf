/*
 * Turns a bottom sheet selection index into an entry of the action list and runs that entry's
 * function.
 */
package zensazo.summary.ui;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Callback adaptor that invokes the function paired with the selected bottom sheet item.
 */
public final class ActionCallbacks implements SGActionBottomSheetFragmentDn.ActionListener {
    /**
     * Positions must match the order of items shown in the sheet, because the selection index
     * looks up this list directly.
     */
    public final List<Pair<SGCellModel, Function0<Unit>>> actions;

    public ActionCallbacks(List<? extends Pair<? extends SGCellModel, ? extends Function0<Unit>>> actions) {
        // The double cast through a raw List drops the wildcards. The list is kept, not copied, so
        // later changes to it are seen.
        this.actions = (List<Pair<SGCellModel, Function0<Unit>>>) (List) actions;
    }

    /**
     * An out-of-range position throws from List.get. The paired cell model is not read here.
     */
    @Override public void onActionSelected(int position) {
        // Invoke the callback
        actions.get(position).getSecond().invoke();
    }
}

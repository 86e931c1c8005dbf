/*
 * Abstract data binding for a search cell, holding the SGCellSearchModel, the row's LinearLayout
 * and the EditTextWithClipboardPasteMonitoring input; a subclass implements setModel and the
 * binding logic.
 */
package app.databinding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearchModel;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

public abstract class CellSearchBinding extends ViewDataBinding {

    @Bindable
    public SGCellSearchModel model;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditTextWithClipboardPasteMonitoring searchInput;
    /**
     * layoutId is set to 0 by the static block below and is not read in this class.
     */
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public CellSearchBinding(Object bindingComponent, View root, LinearLayout rootView, EditTextWithClipboardPasteMonitoring searchInput) {
        // Nine observable-field slots are reserved for the subclass.
        super(bindingComponent, root, 9);
        this.rootView = rootView;
        this.searchInput = searchInput;
    }

    public abstract void setModel(@Nullable SGCellSearchModel sGCellSearchModel);
}

/*
 * Abstract binding for the payee search screen. It holds the title text, result list, search cell
 * and toolbar, plus a bindable PayeeSearchViewModel. A static inflate method builds the layout and
 * returns the binding produced for it.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payees.search.PayeeSearchViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellSearch;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SearchBinding extends ViewDataBinding {
    public static final int DEFAULT;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGRecyclerView resultsList;
    @NonNull
    public final SGCellSearch searchCell;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    public PayeeSearchViewModel viewModel;

    static {
        DEFAULT = 0;
    }

    public SearchBinding(Object dataBinding, View view, SGTextView titleTxt, SGRecyclerView resultsList1, SGCellSearch sgCellSearch, Toolbar toolbar1) {
        // Reserves 3 observable slots, matching slots 0 to 2 that SearchBindingImpl registers in
        // executeBindings and handles in onFieldChange.
        super(dataBinding, view, 3);
        this.titleText = titleTxt;
        this.resultsList = resultsList1;
        this.searchCell = sgCellSearch;
        this.toolbar = toolbar1;
    }

    public abstract void setViewModel(@Nullable PayeeSearchViewModel viewModel);

    @androidx.annotation.NonNull
    public static SearchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The layout id comes from a different R class than the edit binding's inflate uses.
        // inflateInternal inflates the layout and returns the binding that the default component
        // maps to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payee_search_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

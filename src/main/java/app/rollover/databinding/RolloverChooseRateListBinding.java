/*
 * Declares the five views of the rate-list fragment layout and the bindable
 * RolloverChooseRateListViewModel that a subclass binds them to, and inflates that layout into a
 * binding.
 */
package app.rollover.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class RolloverChooseRateListBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    @NonNull
    public final SGCellForm formCell;
    @NonNull
    public final SGTextView footerText;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView titleText;
    @Bindable
    public RolloverChooseRateListViewModel viewModel;

    static {
        INITIAL_VALUE = 0;
    }

    public RolloverChooseRateListBinding(Object obj, View objectView, SGTextView titleText, SGCellForm cellForm, SGTextView subtitleText, SGRecyclerView recyclerView, SGTextView footerText) {
        // 6 is the number of observable slots a subclass may register, matching slots 0 to 5 used
        // by RolloverChooseRateListBindingImpl.
        super(obj, objectView, 6);
        this.titleText = titleText;
        this.formCell = cellForm;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    /**
     * Inflates without a parent and without attaching, leaving the caller to place the root view;
     * DataBindingUtil returns the binding made for this layout.
     */
    @NonNull
    public static RolloverChooseRateListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, nz.co.belretro.droidbanking.accountsEldaRex.R.layout.home_loan_rollover_choose_rate_list_fragment, null, false);
    }

    public abstract void setViewModel(@Nullable RolloverChooseRateListViewModel rolloverChooseRateListViewModel);
}

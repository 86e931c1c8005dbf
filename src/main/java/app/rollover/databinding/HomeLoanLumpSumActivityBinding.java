package app.rollover.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.LumpSumViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile;

/**
 * Binding of home_loan_lump_sum_activity (the home-loan lump-sum payment screen); LumpSumPayBindingImpl fills it.
 * The scroll view holds the form (container): the account paid from (titleTile), the loan, the amount (form), the
 * assessment panels (frame) and the pay button.
 */
public abstract class HomeLoanLumpSumActivityBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SGCellFormDn form;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final SGMediaTile titleTile;
    @NonNull
    public final SGPrimaryButtonAction payButton;
    @NonNull
    public final ScrollView scrollView;

    @Bindable
    protected LumpSumViewModel viewModel;

    protected HomeLoanLumpSumActivityBinding(Object component, View root, LinearLayout container, SGCellFormDn form,
            FrameLayout frame, SGMediaTile titleTile, SGPrimaryButtonAction payButton, ScrollView scrollView) {
        // One observable is registered: the form's loading flag (local id 0).
        super(component, root, 1);
        this.container = container;
        this.form = form;
        this.frame = frame;
        this.titleTile = titleTile;
        this.payButton = payButton;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable LumpSumViewModel viewModel);

    @Nullable
    public LumpSumViewModel getViewModel() {
        return viewModel;
    }
}

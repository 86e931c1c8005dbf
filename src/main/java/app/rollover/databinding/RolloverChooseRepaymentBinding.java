/*
 * Declares the views of the repayment-choice layout, the title and subtitle texts, action button,
 * recycler list and scroll container, along with the bindable RolloverChooseRepaymentViewModel
 * that a subclass binds to them.
 */
package app.rollover.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRepaymentViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class RolloverChooseRepaymentBinding extends ViewDataBinding {
    @NonNull
    public final SGPrimaryButtonAction actionButton;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView titleText;
    @Bindable
    public RolloverChooseRepaymentViewModel viewModel;

    public RolloverChooseRepaymentBinding(Object obj, View objectView, SGTextView titleText, SGPrimaryButtonAction actionButton, SGTextView subtitleText, SGRecyclerView recyclerView, NestedScrollView scrollView) {
        // 2 is the number of observable slots a subclass may register for this layout's bound
        // values; the rest of the constructor only stores the views passed in.
        super(obj, objectView, 2);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable RolloverChooseRepaymentViewModel rolloverChooseRepaymentViewModel);
}

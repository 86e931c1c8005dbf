/*
 * Base binding for the target outcome screen, holding the included error-state detail binding and
 * a bindable outcome view model whose setter is left to a subclass.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.settarget.TargetFinishedViewModel;

public abstract class TargetOutcomeBinding extends ViewDataBinding {

    public final @NonNull ItemDetailBinding errorStateBinding;

    @Bindable public TargetFinishedViewModel viewModel;

    public TargetOutcomeBinding(final Object bindingComponent, final View root, final ItemDetailBinding errorStateBinding) {
        // Eleven observable slots, 0 to 10, one per case in the subclass's onFieldChange.
        super(bindingComponent, root, 11);
        this.errorStateBinding = errorStateBinding;
    }

    public abstract void setViewModel(final @Nullable TargetFinishedViewModel viewModel);

}

/*
 * Declares the binding for a transaction status cell: a progress bar, a status text view and the
 * bindable status model. setStatusModel is left to TransactionsStatusBindingImpl.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payees.details.logic.TransactionsStatusCellModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class TransactionsStatusBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final SGProgressBarIndeterminate progressBar;
    @NonNull
    public final SGTextView statusText;
    @Bindable
    public TransactionsStatusCellModel mStatusModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TransactionsStatusBinding(Object _bindingComponent, View _root,
      SGProgressBarIndeterminate progressBar, SGTextView statusText) {
        // Three observable slots, matching the subclass's registrations for statusText, isFailed
        // and isPending.
        super(_bindingComponent, _root, 3);
        this.progressBar = progressBar;
        this.statusText = statusText;
    }
    public abstract void setStatusModel(@Nullable TransactionsStatusCellModel StatusModel);
}

/*
 * Abstract binding that only declares the dismissible notification view model variable and its
 * setter, leaving the binding work to a subclass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model3.DismissibleNotificationHolder;

public abstract class CellBinding extends ViewDataBinding {
    public final static int UNSET_INDEX = 0;

    @Bindable
    public DismissibleNotificationHolder mViewModel;

    /**
     * index is passed to ViewDataBinding unchanged as the count of observable slots.
     */
    public CellBinding(Object viewBindingComponent, View view, int index) {
        super(viewBindingComponent, view, index);
    }

    public abstract void setViewModel(@Nullable DismissibleNotificationHolder viewModel);
}

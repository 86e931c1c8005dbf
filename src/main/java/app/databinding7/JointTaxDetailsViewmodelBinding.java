/*
 * Abstract ViewDataBinding with a bindable TorroVikDetailsViewModel field named model. The
 * constructor forwards its arguments unchanged, and setModel is left to subclasses.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import torrovik.TorroVikDetailsViewModel;

/**
 * Base binding with a bindable {@code model}.
 */
public abstract class JointTaxDetailsViewmodelBinding extends ViewDataBinding {

    @Bindable
    public TorroVikDetailsViewModel model;

    public JointTaxDetailsViewmodelBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setModel(@Nullable TorroVikDetailsViewModel viewModel);

}

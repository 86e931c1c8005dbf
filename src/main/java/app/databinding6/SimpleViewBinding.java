package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base with no variables and no views beyond the root.
 */
public abstract class SimpleViewBinding extends ViewDataBinding {

    public SimpleViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

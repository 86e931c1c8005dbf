package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of target_history_simple_stepper_dot: the layout has no variables, so the base
 * holds nothing beyond what ViewDataBinding does.
 */
public abstract class FirstDotBindingBase extends ViewDataBinding {
    protected FirstDotBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

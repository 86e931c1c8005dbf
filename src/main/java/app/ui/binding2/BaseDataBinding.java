package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base class for custom data bindings.
 * Extends {@link ViewDataBinding} and serves as a foundation for specific binding implementations.
 */
@SuppressWarnings("ALL")
public abstract class BaseDataBinding extends ViewDataBinding {

    /**
     * Constructor for the abstract data binding class.
     *
     * @param component The binding component.
     * @param root The root view for the binding.
     * @param fieldCount The number of locally observed fields.
     */
    public BaseDataBinding(Object component, View root, int fieldCount) {
        // Arguments go to ViewDataBinding unchanged; subclasses observing no fields pass 0 for
        // fieldCount, as CreditCardSummaryBinding does.
        super(component, root, fieldCount);
    }
}

/*
 * Abstract ViewDataBinding that passes its arguments straight to the base constructor and leaves
 * bindData for subclasses to implement; DEFAULT_ID is always 0.
 */
package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for bindings that expose {@link #bindData()}.
 */
public abstract class BaseBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public BaseBinding2(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void bindData();

}

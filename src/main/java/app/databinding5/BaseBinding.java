/*
 * Abstract ViewDataBinding base that only forwards the binding component, root view and local
 * field count to its superclass.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding{

    public static final int defaultId = 0;

    public BaseBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

}

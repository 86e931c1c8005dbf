/*
 * Base for bindings whose layout exposes a single LinearLayout container. It reserves no
 * observable slots and leaves the onBindingReady hook to subclasses.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {

    public static final int variableId = 0;
    @NonNull
    public final LinearLayout container;

    public abstract void onBindingReady();

    public LinearContainerBinding(Object bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}

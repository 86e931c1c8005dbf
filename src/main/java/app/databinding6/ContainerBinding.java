/*
 * Binds a layout whose only referenced view is a LinearLayout container. It reserves no
 * observable-field slots with ViewDataBinding, and refresh is left to subclasses.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    public static final int DEFAULT_INDEX = 0;


    public ContainerBinding(Object bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;

    }

    public abstract void refresh();
}

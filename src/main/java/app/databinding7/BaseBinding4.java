package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Subclasses pass how many observables they may register. Slots run from 0 to that count minus 1.
 */
public abstract class BaseBinding4 extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public abstract void refresh();

    public BaseBinding4(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

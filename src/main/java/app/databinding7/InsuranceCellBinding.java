/*
 * Abstract binding base for a cell; subclasses forward the slot count and must implement reset.
 */
package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InsuranceCellBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public InsuranceCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);}

    public abstract void reset();
}

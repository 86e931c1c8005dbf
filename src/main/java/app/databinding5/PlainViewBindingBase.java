/*
 * Minimal abstract binding that forwards its component, root view and observable slot count
 * unchanged to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBindingBase extends ViewDataBinding {


    public PlainViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static final int layoutId = 0;

}

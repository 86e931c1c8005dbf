/*
 * Abstract base for a target progress cell binding: it holds the bindable progress model and
 * leaves setProgressModel, the views and the binding pass to a subclass.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetProgressCellModel;

public abstract class TargetProgressBinding extends ViewDataBinding {
    public final static int DEFAULT_VALUE = 0;
    @Bindable
    public TargetProgressCellModel mProgressModel;

    /**
     * The subclass sets the slot count; TargetProgressCellBinding passes 4.
     */
    public TargetProgressBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public abstract void setProgressModel(@Nullable TargetProgressCellModel progressModel);
}

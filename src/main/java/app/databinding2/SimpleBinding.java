/*
 * Abstract binding base that holds a BiometricSettingsViewModel as the bindable itemState and
 * leaves the local field count to each subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.service.BiometricSettingsViewModel;

public abstract class SimpleBinding extends ViewDataBinding {

    public SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The count passed up sets how many local field ids a subclass can register observables
        // under.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Bindable
    public BiometricSettingsViewModel itemState;

    public abstract void setItemState(@Nullable BiometricSettingsViewModel itemState);
}

/*
 * Abstract binding holding one SGStatusPanel and a @Bindable RenroRixViewModel field. The
 * constructor reserves ten local observable slots, and the model is assigned through the
 * subclass's setModel.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import app.settarget.RenroRixViewModel;

/**
 * Base binding exposing one SGStatusPanel for a RenroRixViewModel; the subclass sets its
 * content.
 */
public abstract class StatusPanelBinding extends ViewDataBinding {

    @NonNull
    public final SGStatusPanel statusPanel;

    public StatusPanelBinding(Object _bindingComponent, View _root
        , SGStatusPanel statusPanel
        ) {
        super(_bindingComponent, _root, 10);
        this.statusPanel = statusPanel;
    }

    public abstract void setModel(@Nullable RenroRixViewModel model);

    @Bindable
    public RenroRixViewModel mModel;

}

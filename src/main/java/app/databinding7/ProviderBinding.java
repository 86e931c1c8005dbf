/*
 * Abstract binding base holding a bindable MisaRexAboutViewModel; subclasses implement setModel
 * and choose how many observable-field slots to pass to the base constructor.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.mobiletopups.logic.providers.MisaRexAboutViewModel;

public abstract class ProviderBinding extends ViewDataBinding {
    @Bindable
    public MisaRexAboutViewModel model;

    public abstract void setModel(@Nullable MisaRexAboutViewModel misaRexAboutViewModel);

    public ProviderBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}

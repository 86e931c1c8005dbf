/*
 * Recomputes the model's text colour whenever the observable it is attached to changes;
 * bindCallbacks attaches it to textColorOverride.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import androidx.databinding.Observable;

public final class ModelRefreshCallback extends Observable.OnPropertyChangedCallback {

    public final SGBaseCellFormModel model;

    public ModelRefreshCallback(SGBaseCellFormModel model) {
        this.model = model;
    }

    @Override public void onPropertyChanged(Observable sender, int propertyId) {
        model.updateTextColor();
    }
}

/*
 * Reloads the draft form cell's image from its model whenever the observed property changes; the
 * sender and property id are not consulted. Cell and model are final and fixed at construction, so
 * rebinding a cell to another model needs a new callback.
 */
package app.applynow.binding;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoryDraftFormCellModel;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoryDraftFormCell;

public final class ApplyNowCategoryDraftFormCellCallback extends Observable.OnPropertyChangedCallback {

    public final ApplyNowCategoryDraftFormCell cell;
    public final ApplyNowCategoryDraftFormCellModel model;

    public ApplyNowCategoryDraftFormCellCallback(
            ApplyNowCategoryDraftFormCell cell,
            ApplyNowCategoryDraftFormCellModel model
    ) {
        this.cell = cell;
        this.model = model;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        int defaultViewType = ApplyNowCategoryDraftFormCell.DEFAULT_VIEW_TYPE;
        cell.loadImage(model);
    }
}

/*
 * Reloads the cell's image from its model whenever the observed property changes, without checking
 * the sender or property id. The cell and model are final and set at construction, so each
 * callback drives exactly one cell and model pair.
 */
package app.applynow.binding;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoryCellModel;
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoryCell;

public final class ApplyNowCategoryCellCallback extends Observable.OnPropertyChangedCallback {

    public final ApplyNowCategoryCell cell;
    public final ApplyNowCategoryCellModel model;

    public ApplyNowCategoryCellCallback(
            ApplyNowCategoryCell cell,
            ApplyNowCategoryCellModel model
    ) {
        this.cell = cell;
        this.model = model;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        int defaultViewType = ApplyNowCategoryCell.DEFAULT_VIEW_TYPE;
        cell.loadImage(model);
    }
}

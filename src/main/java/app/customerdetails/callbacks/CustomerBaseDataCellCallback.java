/*
 * Keeps a customer data cell's image in step with its model: when the observed property changes,
 * the cell reloads its image from the stored model.
 */
package app.customerdetails.callbacks;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.features.customerdetails.logic.CustomerBaseDataCellModel;
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerBaseDataCell;

public final class CustomerBaseDataCellCallback extends Observable.OnPropertyChangedCallback {
    public final CustomerBaseDataCell cell;

    public final CustomerBaseDataCellModel model;

    public CustomerBaseDataCellCallback(CustomerBaseDataCell cell, CustomerBaseDataCellModel customerBaseDataCellModel) {
        this.cell = cell;
        this.model = customerBaseDataCellModel;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        CustomerBaseDataCell customerBaseDataCell = this.cell;
        customerBaseDataCell.loadImage(this.model);
    }
}

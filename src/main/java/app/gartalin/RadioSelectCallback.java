/*
 * Listens to one month radio cell. When the cell becomes checked, it records its position as the
 * picker's selected month index and bolds its label; otherwise it sets the regular font.
 */
package app.gartalin;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel;

public final class RadioSelectCallback extends Observable.OnPropertyChangedCallback {

  public final SGCellRadioModel model;
  public final MonthPickerViewModel selection;
  public final int position;

  public RadioSelectCallback(SGCellRadioModel model, MonthPickerViewModel selection, int position) {
    this.model = model;
    this.selection = selection;
    this.position = position;
  }

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    if (model.getChecked().get()) {
      // Only the checked branch writes the index, so unchecking a cell leaves the index at
      // whichever cell was checked last.
      selection.selectedMonthIndex = position;
      model.getLabelTextStyle().set(R.font.serranopro_bold);
    } else {
      model.getLabelTextStyle().set(R.font.serranopro_regular);
    }
  }
}

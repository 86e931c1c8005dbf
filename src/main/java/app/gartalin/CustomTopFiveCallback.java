/*
 * Reacts to changes on the owner's all-categories radio cell. When that cell is checked, it marks
 * every top-five entry, applies that selection, stores the selected categories as JSON and
 * refreshes the message, then bolds the label. When the cell is unchecked, it only sets the
 * regular font and leaves the stored preference alone.
 */
package app.gartalin;

import androidx.databinding.Observable;

import com.google.gson.Gson;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel;

public final class CustomTopFiveCallback extends Observable.OnPropertyChangedCallback {

  public final CategorySelectionViewModel owner;

  public CustomTopFiveCallback(CategorySelectionViewModel owner) {
    this.owner = owner;
  }

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    boolean checked = owner.getAllRadioModel().getChecked().get();
    SGCellRadioModel model = owner.getAllRadioModel();
    if (checked) {
      owner.setAllTopFiveChecked(true);
      owner.applyTopFiveSelection();
      // Passing getCategoryListType() to Gson keeps the list's element type, so the stored JSON
      // can be read back as the same typed list.
      String json = new Gson().toJson(owner.getSelectedCategories(), owner.getCategoryListType());
      owner.getSharedPreferencesProvider()
          .putStringForKey(PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_CUSTOM_TOP_FIVE,
              json);
      owner.updateSelectionMessage();
      model.getLabelTextStyle().set(R.font.serranopro_bold);
    } else {
      model.getLabelTextStyle().set(R.font.serranopro_regular);
    }
  }
}

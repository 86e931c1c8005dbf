/*
 * Follows the limit radio cell and keeps the show-default-top-five preference equal to its checked
 * state. When checked, it saves true, bolds the label, unchecks all top-five entries and refreshes
 * the message. When unchecked, it saves false, uses the regular font, reapplies the top-five
 * selection and refreshes the message.
 */
package app.gartalin;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;

public final class TopFiveShowDefaultCallback extends Observable.OnPropertyChangedCallback {

  public final CategorySelectionViewModel owner;

  public TopFiveShowDefaultCallback(CategorySelectionViewModel owner) {
    this.owner = owner;
  }

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    if (owner.getLimitRadioModel().getChecked().get()) {
      owner.getSharedPreferencesProvider()
          .setBoolean(PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_SHOW_DEFAULT_TOP_FIVE,
              true);
      owner.getLimitRadioModel().getLabelTextStyle().set(R.font.serranopro_bold);
      owner.setAllTopFiveChecked(false);
      // updateSelectionMessage runs last in both branches, after the selection has changed, so the
      // message reflects the new state.
      owner.updateSelectionMessage();
    } else {
      owner.getSharedPreferencesProvider()
          .setBoolean(PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_SHOW_DEFAULT_TOP_FIVE,
              false);
      owner.getLimitRadioModel().getLabelTextStyle().set(R.font.serranopro_regular);
      owner.applyTopFiveSelection();
      owner.updateSelectionMessage();
    }
  }
}

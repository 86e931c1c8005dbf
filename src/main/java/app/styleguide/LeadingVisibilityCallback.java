package app.styleguide;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

import util.lang.StringUtils;

/**
 * Updates <code>leadingVisible</code> when the <code>leadingText</code> value changes
 */
public final class LeadingVisibilityCallback extends Observable.OnPropertyChangedCallback {
	public final SGCellFlexiModel model;

	public LeadingVisibilityCallback(SGCellFlexiModel model) {
		this.model = model;
	}

	/**
	 * sender and propertyId are ignored, so any change re-evaluates. leadingVisible is true
	 * exactly when StringUtils calls leadingText non-empty.
	 */
	@Override
	public void onPropertyChanged(Observable sender, int propertyId) {
		model.leadingVisible.set(StringUtils.isNotEmpty(model.leadingText.get()));
	}
}

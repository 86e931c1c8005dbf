package app.styleguide;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

import util.lang.StringUtils;

/**
 * Updates <code>valueVisible</code> when the <code>valueText</code> value changes
 */
public final class ValueVisibilityCallback extends Observable.OnPropertyChangedCallback {
	public final SGCellFlexiModel model;

	public ValueVisibilityCallback(SGCellFlexiModel model) {
		this.model = model;
	}

	/**
	 * Both arguments are ignored, so any change re-evaluates. valueVisible is true exactly when
	 * StringUtils calls valueText non-empty.
	 */
	@Override
	public void onPropertyChanged(Observable observable, int propertyId) {
		model.valueVisible.set(StringUtils.isNotEmpty(model.valueText.get()));
	}
}

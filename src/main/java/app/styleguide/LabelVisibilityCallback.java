package app.styleguide;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

import util.lang.StringUtils;

/**
 * Updates <code>labelVisible</code> when the <code>labelText</code> value changes
 */
public final class LabelVisibilityCallback extends Observable.OnPropertyChangedCallback {

	public final SGCellFlexiModel model;

	public LabelVisibilityCallback(SGCellFlexiModel model) {
		this.model = model;
	}

	/**
	 * Both arguments are ignored, so any change re-evaluates. labelVisible is true exactly when
	 * StringUtils calls labelText non-empty.
	 */
	@Override
	public void onPropertyChanged(Observable observable, int propertyId) {
		model.labelVisible.set(StringUtils.isNotEmpty(model.labelText.get()));
	}
}

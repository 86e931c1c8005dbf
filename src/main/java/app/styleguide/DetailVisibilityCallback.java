package app.styleguide;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

import util.lang.StringUtils;

/**
 * Updates <code>detailVisible</code> when the <code>detailText</code> value changes
 */
public final class DetailVisibilityCallback extends Observable.OnPropertyChangedCallback {

	public final SGCellFlexiModel model;

	public DetailVisibilityCallback(SGCellFlexiModel model) {
		this.model = model;
	}

	/**
	 * sender and propertyId are ignored, so any change re-evaluates. detailVisible is true exactly
	 * when StringUtils calls detailText non-empty.
	 */
	@Override
	public void onPropertyChanged(Observable sender, int propertyId) {
		model.detailVisible.set(StringUtils.isNotEmpty(model.detailText.get()));
	}
}

package app.styleguide;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

import util.lang.StringUtils;

/**
 * Updates <code>titleVisible</code> when the <code>titleText</code> value changes
 */
public final class TitleVisibilityCallback extends Observable.OnPropertyChangedCallback {

	public final SGCellFlexiModel model;

	public TitleVisibilityCallback(SGCellFlexiModel model) {
		this.model = model;
	}

	/**
	 * sender and propertyId are ignored, so any change re-evaluates. titleVisible is true exactly
	 * when StringUtils calls titleText non-empty.
	 */
	@Override
	public void onPropertyChanged(Observable sender, int propertyId) {
		model.titleVisible.set(StringUtils.isNotEmpty(model.titleText.get()));
	}
}

package app.styleguide;

import android.view.View;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

/**
 * Toggles the visibility of <code>footerHeight</code> and <code>footerPadding</code>
 * when the <code>footerVisible</code> value changes
 */
public final class VisibilityToggleCallback extends Observable.OnPropertyChangedCallback {

	public final SGCellFlexiModel model;

	public VisibilityToggleCallback(SGCellFlexiModel model) {
		this.model = model;
	}

	/**
	 * After each run, footerHeight and footerPadding hold opposite values: one is VISIBLE and the
	 * other INVISIBLE, never GONE.
	 */
	@Override
	public void onPropertyChanged(Observable sender, int propertyId) {
		if (model.footerVisible.get()) {
			model.footerHeight.set(View.VISIBLE);
			model.footerPadding.set(View.INVISIBLE);
		} else {
			model.footerHeight.set(View.INVISIBLE);
			model.footerPadding.set(View.VISIBLE);
		}
	}
}

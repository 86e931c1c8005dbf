package app.styleguide;

import android.view.View;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

/**
 * Toggles <code>statusPanelVisibility</code> and <code>rootLayoutVisibility</code>
 * when the <code>footerVisible</code> value changes
 */
public final class VisibilityToggleCallback extends Observable.OnPropertyChangedCallback {

	public final SGCellFlexiModel model;

	public VisibilityToggleCallback(SGCellFlexiModel model) {
		this.model = model;
	}

	/**
	 * After each run, statusPanelVisibility and rootLayoutVisibility hold opposite values: one is
	 * VISIBLE and the other INVISIBLE, never GONE.
	 */
	@Override
	public void onPropertyChanged(Observable sender, int propertyId) {
		if (model.footerVisible.get()) {
			model.statusPanelVisibility.set(View.VISIBLE);
			model.rootLayoutVisibility.set(View.INVISIBLE);
		} else {
			model.statusPanelVisibility.set(View.INVISIBLE);
			model.rootLayoutVisibility.set(View.VISIBLE);
		}
	}
}

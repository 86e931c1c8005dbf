/*
 * Backs a setup row built on the simple cell model, holding a fixed text plus observable
 * background and icon resource ids.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic;

import androidx.databinding.ObservableInt;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;

public final class DigitalMessageSetupCellModel extends SGCellSimpleModel {

	/**
	 * Set once in the constructor and not observable, so showing a different text needs a new
	 * model.
	 */
	public final String text;
	/** Background drawable and trailing (navigate) icon of the setup row. */
	public final ObservableInt backgroundRes = new ObservableInt();
	public final ObservableInt trailingIconRes = new ObservableInt();

	public DigitalMessageSetupCellModel(final String text) {
		this.text = text;
	}

}

package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic;

import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;

public final class DigitalMessageSetupCellModel extends SGCellSimpleModel {

	/**
	 * Fixed at construction and never changed afterwards.
	 */
	public final String text;

	public DigitalMessageSetupCellModel(final String text) {
		this.text = text;
	}

}

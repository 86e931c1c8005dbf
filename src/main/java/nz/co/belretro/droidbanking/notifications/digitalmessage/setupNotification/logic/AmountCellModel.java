package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.logic;

import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;

public final class AmountCellModel extends SGCellSimpleModel {

	/**
	 * Mutable. It is 0 until assigned, which is Java's default for an int.
	 */
	public int amount;

	/** Drawable resource id of the row's (ripple) background. */
	public final ObservableInt backgroundRes = new ObservableInt();
}

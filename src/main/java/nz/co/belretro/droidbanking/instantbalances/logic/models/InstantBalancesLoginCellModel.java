/*
 * Holds the observable form values of an instant-balances login cell so data-bound views can read
 * and write them.
 */
package nz.co.belretro.droidbanking.instantbalances.logic.models;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class InstantBalancesLoginCellModel extends SGCellModel {

	/**
	 * Username starts as an empty string, while password and secondaryCode start null, so readers
	 * of those two must handle null.
	 */
	public final ObservableField<String> username = new ObservableField<>("");
	public final ObservableField<String> password = new ObservableField<>();
	public final ObservableField<String> secondaryCode = new ObservableField<>();
	public final ObservableBoolean rememberMe = new ObservableBoolean();
}

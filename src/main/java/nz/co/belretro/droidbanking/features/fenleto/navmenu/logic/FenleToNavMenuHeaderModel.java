package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class FenleToNavMenuHeaderModel extends SGCellModel
{
	//
	// Enums / Interfaces
	//

	/**
	 * Listener for the menu header cell.
	 */
	public interface Header
	{

	}

	//
	// Public Fields
	//

	/**
	 * The action class associated with the header.
	 */
	public final Header action;

	//
	// Public Data Binding Fields
	//

	/**
	 * The title of the menu.
	 */
	public final ObservableField<String> title;

	//
	// Public Methods
	//

	public FenleToNavMenuHeaderModel(final Header action)
	{
		this.action = action;

		title = new ObservableField<>("");
		// Every header gets cellType -1. The title starts as an empty string, so bindings never
		// see null.
		setCellType(-1);
	}
}

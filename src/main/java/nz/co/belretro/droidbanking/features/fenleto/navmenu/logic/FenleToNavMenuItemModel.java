package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic;

import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.styleguide.cells.menu.SGCellMenuModel;

/**
 * A model representing information required for a single navigation menu item within the FenleTo screen.
 * @param <T> The action to be associated with this menu item model.
 */
@StabilityInferred(parameters = 0)
public final class FenleToNavMenuItemModel<T extends BaseFenleToNavAction> extends SGCellMenuModel
{
	/**
	 * Holds information related to the action to be performed when this menu item is selected by the user.
	 */
	public T action;


	/**
	 * Indicates whether the item is currently selectable.
	 */
	public boolean enabled;

	/**
	 * Constructor.
	 */
	public FenleToNavMenuItemModel()
	{
		// New items start selectable until a caller clears this flag.
		enabled = true;
	}
}

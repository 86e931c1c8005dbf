package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.ObservableArrayList;

import accounts3.AccountRepository;
import org.greenrobot.eventbus.Subscribe;
import app.events2.FenleToNavMenuRefreshEvent;
import app.navmenu.NavMenuView;
import presenter.BasePresenter;
import app.session4.SessionStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for the main hub's navigation menu.
 */
public final class FenleToNavMenuViewModel extends BasePresenter<FenleToNavMenuViewModel.Callback> implements SessionStateListener.SessionHandle
{
	//
	// Static Inner Classes
	//

	public static final class ItemStore
	{
		/**
		 * Observers are notified on each change, so a clear followed by addAll reaches them as two
		 * updates.
		 */
		public final ObservableArrayList<Object> items = new ObservableArrayList<>();
	}

	//
	// Public Interfaces
	//

	public interface Callback
	{
		void refresh();
	}

	public final ItemStore menuItems = new ItemStore();

	//
	// Public Data Fields
	//

	public final ArrayList<Object> menuList = new ArrayList<>();

	/**
	 * Used to hold onto information about the header for this menu.
	 */
	public final FenleToNavMenuHeaderModel.Header header = new FenleToNavMenuListener();

	/**
	 * The header's action; its log-off button reaches the hub through this view model's event bus.
	 */
	public final class FenleToNavMenuListener implements FenleToNavMenuHeaderModel.Header
	{
		public final FenleToNavMenuViewModel outer = FenleToNavMenuViewModel.this;
	}

	public final AccountRepository navigator;

	public final NavMenuView menuPreferences;

	public final SessionStateListener menuRepository;

	//
	// Public Constructors
	//

	public FenleToNavMenuViewModel(
		@NonNull final AccountRepository navigator,
		@NonNull final SessionStateListener menuRepository,
		@NonNull final NavMenuView menuPreferences
	)
	{
		super(Callback.class);
		this.navigator = navigator;
		this.menuRepository = menuRepository;
		this.menuPreferences = menuPreferences;
	}


	//
	// Public Methods
	//

	/**
	 * Loads the menu items and publishes them to the item store.
	 */
	public final void loadMenu()
	{
		// The callback is refreshed before the new items are built.
		menuList.clear();

		view.refresh();

		// Load the menu items
		final ArrayList<Object> menuItems = menuPreferences.buildMenuItems(header);

		// Check the last selected menu item if it's one of the menu items associated with the FenleTo.
		updateSelection(menuItems, true);

		menuList.addAll(menuItems);

		// Update the menu items
		ItemStore stage = this.menuItems;
		// Observers briefly see an empty list between these two calls.
		stage.items.clear();
		stage.items.addAll(menuList);
	}

	/**
	 * Sets the selected state of the last selected menu item, if its index is within the list and it is a menu item.
	 *
	 * @param menuItems The list of hamburger menu items.
	 * @param forceSelected Whether the last selected item is marked as selected.
	 */
	@VisibleForTesting
	public final void updateSelection(final List<Object> menuItems, boolean forceSelected)
	{
		/* Check the last selected menu item if it's one of the menu items associated with the FenleTo. */
		final int selectedIndex = menuPreferences.getSelectedIndex();

		// An index below zero or past the end is ignored, as is any entry that is not a menu item
		// model.
		if (selectedIndex >= 0 && selectedIndex < menuItems.size())
		{
			final Object object = menuItems.get(selectedIndex);
			if (object instanceof FenleToNavMenuItemModel)
			{
				FenleToNavMenuItemModel<?> item = (FenleToNavMenuItemModel<?>) object;
				// Only the item at the stored index is touched; titles of other items are not
				// reset here.
				item.titleColor.set(forceSelected ? 1 : 0);
			}
		}
	}

	//
	// Event Handlers
	//

	@Subscribe
	public void onFenleToNavMenuRefreshEvent(final FenleToNavMenuRefreshEvent navMenuRefreshEvent)
	{
		// Each refresh event rebuilds the whole menu.
		loadMenu();
	}
}

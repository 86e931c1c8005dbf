/*
 * Handles one category's switch by recording the change, then keeping storage and the All
 * Categories toggle in step. Turning an item on removes its key from the spend-tracker storage,
 * and turns the toggle on only when that storage reports isEnabled(). Turning it off adds the key
 * and always turns the toggle off.
 */
package app.categoryfilter

import listeners.CheckedChangeListener
import nz.co.belretro.droidbanking.activity.filters.logic.CategoryFilterItemModel

class CategoryItemSwitchListener(
    private val viewModel: CategoryFilterViewModel,
    private val switchModel: CategoryFilterItemModel
) : CheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        viewModel.hasChanged = true
        val listener = viewModel.allCategoriesListener
        val category = switchModel.category
        if (isChecked) {
            viewModel.spendTrackerCategoryFilterProvider.remove(category.key)
            if(viewModel.spendTrackerCategoryFilterProvider.isEnabled()) {
                with(viewModel.allCategoriesToggle) {
                    // Update the All Categories switch without notifying its listener
                    if (!switchOn.get()) {
                        // The listener is restored straight after, so later user taps on the
                        // toggle still reach AllCategoriesSwitchListener.
                        switchListener = null
                        switchOn.set(true)
                        switchListener = listener
                    }
                }
            }
        } else {
            viewModel.spendTrackerCategoryFilterProvider.add(category.key)
            with(viewModel.allCategoriesToggle) {
                if (switchOn.get()) {
                    switchListener = null
                    switchOn.set(false)
                    switchListener = listener
                }
            }
        }
    }
}

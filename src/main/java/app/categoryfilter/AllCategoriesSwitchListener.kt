/*
 * Reacts to the All Categories switch. It marks the filter as changed, then sets every category
 * item's switch in the view model's list to match. It skips header cells and any switch that
 * already matches.
 */
package app.categoryfilter

import listeners.CheckedChangeListener
import nz.co.belretro.droidbanking.activity.filters.logic.CategoryFilterItemModel

class AllCategoriesSwitchListener(private val viewModel: CategoryFilterViewModel) : CheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        viewModel.hasChanged = true
        for(item in viewModel.categoryList.items) {
            if (item is CategoryFilterItemModel) {
                if(item.switchOn.get() != isChecked) {
                    item.switchOn.set(isChecked)
                }
            }
        }
    }
}

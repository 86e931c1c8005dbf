/*
 * A detail-switch cell model that also carries the category its switch row stands for.
 */
package nz.co.belretro.droidbanking.activity.filters.logic

import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel

class CategoryFilterItemModel(val category: CategoryDTO) : SGCellDetailSwitchModel() { }

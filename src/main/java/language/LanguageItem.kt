/*
 * Pairs a language type with its toggle cell model and its list position.
 */
package language

import nz.co.belretro.droidbanking.features.language.model.LanguageType
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel

data class LanguageItem(
    val type: LanguageType,
    val item: SGCellToggleModel,
    val position: Int
)

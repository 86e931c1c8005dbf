package nz.co.belretro.droidbanking.activity.home.logic

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * A new tile starts hidden with scale 0 and visible false. It stays hidden until these are set;
 * alpha 1 means fully opaque.
 */
class ActivityTileCellModel(val tileType : ActivityHomeViewModel.TileType) : SGCellModel() {
    val badgeCount = ObservableField<Int?>()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val alpha = ObservableFloat(1.0f)
    val scale = ObservableFloat(0.0f)
    val visible = ObservableBoolean(false)

    init {
        // Built by the list's custom factory (ActivityTileCellFactory).
        viewType = -1
    }
}

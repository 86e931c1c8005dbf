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
    @JvmField val badgeCount = ObservableField<Int?>()
    @JvmField val title = ObservableField<String>()
    @JvmField val subtitle = ObservableField<String>()
    @JvmField val alpha = ObservableFloat(1.0f)
    @JvmField val scale = ObservableFloat(0.0f)
    @JvmField val visible = ObservableBoolean(false)

    // The names the tile's binding reads: the icon (badgeCount holds its drawable), its scale-in
    // alpha, the tile's alpha and the accessories shown with it.
    @JvmField val imageResource = badgeCount
    @JvmField val iconAlpha = scale
    @JvmField val contentAlpha = alpha
    @JvmField val accessoriesVisible = visible

    init {
        // Built by the list's custom factory (ActivityTileCellFactory).
        viewType = -1
    }
}

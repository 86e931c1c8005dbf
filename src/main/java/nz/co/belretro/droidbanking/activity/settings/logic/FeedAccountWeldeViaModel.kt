package nz.co.belretro.droidbanking.activity.settings.logic

import nz.co.belretro.droidbanking.features.activity.models.FeedAccountDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel

/**
 * A [SGCellDetailSwitchModel] for the given feed account, drawn without a divider.
 */
class FeedAccountWeldeViaModel(val feedAccount: FeedAccountDTO) : SGCellDetailSwitchModel() {

    /**
     * Returns None on every call, so this row never asks for a divider.
     */
    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

}

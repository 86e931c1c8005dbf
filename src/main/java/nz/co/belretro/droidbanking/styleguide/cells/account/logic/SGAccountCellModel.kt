package nz.co.belretro.droidbanking.styleguide.cells.account.logic

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.progressbar.model.SGProgressBarCellModel

/**
 * An account on the accounts home screen, as a grid tile or a list row (getLayoutType gives the
 * view type), or the tile that adds an account. While an account is dragged over it, the cell is
 * highlighted green (a valid transfer target) or red (not valid); an account that cannot be
 * dragged fades.
 */
open class SGAccountCellModel(
    accountId: String?,
    accountCellType: AccountCellType
) : SGCellModel() {

    enum class AccountCellType { ACCOUNT, ADD_ACCOUNT }

    /** The account's key in the account repository. */
    val accountName: String? = accountId
    val accountCellType: AccountCellType = accountCellType
    val cellType: AccountCellType
        get() = accountCellType

    @JvmField
    val type: AccountCellType = accountCellType

    @JvmField val title = ObservableField<String>()
    @JvmField val subtitle = ObservableField<String>()
    @JvmField val titleText = title
    @JvmField val subtitleText = subtitle
    @JvmField val contentDescription = ObservableField<String>()
    @JvmField val contentState = ContentStateModel()
    @JvmField val progressBar = SGProgressBarCellModel()
    @JvmField val progressBarModel = progressBar
    @JvmField val progressVisible = ObservableBoolean(false)
    @JvmField val imageVisible = ObservableBoolean(true)
    @JvmField val photoVisible = imageVisible
    @JvmField val leftIconVisible = ObservableBoolean(false)
    @JvmField val rightIconVisible = ObservableBoolean(false)
    @JvmField val rightIconBackground = ObservableInt()
    @JvmField val statusIconRes = ObservableInt()
    @JvmField val logoResId = ObservableInt()
    @JvmField val cardBackgroundVisible = ObservableBoolean(true)
    @JvmField val backgroundResId = ObservableInt()
    @JvmField val alpha = ObservableFloat(1f)

    open fun getLayoutType(): Int = viewType

    override fun getViewType(): Int = getLayoutType()

    override fun updateDragState() {
        when (dragState) {
            SGCellModel.DragState.DRAG_TO_VALID -> backgroundResId.set(R.color.SG_GreenAlpha7)
            SGCellModel.DragState.DRAG_TO_INVALID -> backgroundResId.set(R.color.SG_RedAlpha7)
            SGCellModel.DragState.DRAG_FROM_INVALID_ACCOUNT -> alpha.set(DIMMED)
            SGCellModel.DragState.DRAG_FROM_VALID_ACCOUNT -> alpha.set(1f)
            SGCellModel.DragState.RESET, null -> {
                backgroundResId.set(0)
                alpha.set(1f)
            }
        }
    }

    private companion object {
        const val DIMMED = 0.5f
    }
}

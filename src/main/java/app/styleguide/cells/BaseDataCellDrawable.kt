package app.styleguide.cells

import androidx.annotation.DrawableRes

/**
 * The image at the start of a base data cell (BaseCellDrawableView): a drawable resource shown as
 * an avatar, an arrow, an icon or a chevron, each at its own size. A null id shows nothing.
 */
sealed class BaseDataCellDrawable(@DrawableRes val id: Int?)

class CellAvatarDrawable(@DrawableRes id: Int?) : BaseDataCellDrawable(id)

class CellArrowDrawable(@DrawableRes id: Int?) : BaseDataCellDrawable(id)

class CellIconDrawable(@DrawableRes id: Int?) : BaseDataCellDrawable(id)

class CellChevronDrawable(@DrawableRes id: Int?) : BaseDataCellDrawable(id)

/*
 * Creates account-opening cell view holders and lists one icon registration, while the companion
 * holds reusable path fragments for vector icon builders. A path begins with startPath, which
 * returns a fresh builder that has already drawn three edges. It is then finished by one of the
 * closing helpers, each of which appends its segments to the same builder and calls close().
 */
package app.accounts.icons

import android.content.Context
import androidx.compose.ui.graphics.vector.PathBuilder
import app.cells.CellFactory
import nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AccountOpeningTypeCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import registry.IconProvider
import registry.PathInitializer

class AccountOpeningCellFactory : IconProvider, CellFactory {
    override fun createCell(
        context: Context,
        cellClickListener: CellViewHolder.OnCellClickListener,
    ): CellViewHolder {
        return AccountOpeningTypeCell.AccountOpeningTypeCellBinder(
            AccountOpeningTypeCell(context, null, 0),
            cellClickListener,
            false,
        )
    }

    override fun getRegistrations(): Array<PathInitializer> {
        return arrayOf(AccountOpeningIcon())
    }

    // Shared path fragments used by vector icon builders.
    companion object {
        @JvmStatic
        fun startPath(x: Float, y: Float, lineToY: Float, dx: Float, dy: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.verticalLineTo(lineToY)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            return builder
        }

        @JvmStatic
        fun closeAfterVerticalAndLine(builder: PathBuilder, dy: Float, lineDx: Float, lineDy: Float) {
            builder.verticalLineToRelative(dy)
            builder.lineToRelative(lineDx, lineDy)
            builder.close()
        }

        @JvmStatic
        fun closeAfterLineVerticalHorizontal(builder: PathBuilder, x: Float, y: Float, lineToY: Float, lineToX: Float) {
            builder.lineTo(x, y)
            builder.verticalLineTo(lineToY)
            builder.horizontalLineTo(lineToX)
            builder.close()
        }

        @JvmStatic
        fun closeAfterHorizontalVerticalHorizontal(builder: PathBuilder, x: Float, dy: Float, endX: Float) {
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(endX)
            builder.close()
        }
    }
}

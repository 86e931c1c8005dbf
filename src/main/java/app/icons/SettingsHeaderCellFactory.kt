/*
 * Creates settings menu header cells, ignoring the listener passed in. It also holds static
 * helpers that append line, close and move commands to a Compose PathBuilder in a fixed order.
 */
package app.icons

import android.content.Context
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import app.cells.CellFactory
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuHeader
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class SettingsHeaderCellFactory: CellFactory {

  override fun createCell(
    context: Context,
    listener: CellViewHolder.OnCellClickListener?
  ): CellViewHolder {
    // The holder always gets a null listener and false, whatever the caller passes, so the
    // listener argument never reaches the cell.
    return SettingsMenuHeader.HeaderCellHolder(SettingsMenuHeader(context), null, false)
  }

  companion object {
    @JvmStatic
    fun verticalRelativeAndClose(builder: PathBuilder, dy: Float): List<PathNode> {
      builder.verticalLineToRelative(dy)
      builder.close()
      return builder.nodes
    }

    @JvmStatic
    fun lineHorizontalRelativeAndClose(builder: PathBuilder, x: Float, y: Float, dx: Float): List<PathNode> {
      builder.lineTo(x, y)
      builder.horizontalLineToRelative(dx)
      builder.close()
      return builder.nodes
    }

    @JvmStatic
    fun closeVerticalAndMoveVerticalRelative(builder: PathBuilder, y: Float, moveX: Float, moveY: Float, dy: Float) {
      builder.verticalLineTo(y)
      builder.close()
      builder.moveTo(moveX, moveY)
      builder.verticalLineToRelative(dy)
    }

    @JvmStatic
    fun lineRelativeHorizontalVertical(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
      // Only the first step is relative; the horizontal and vertical steps go to absolute
      // coordinates x and y.
      builder.lineToRelative(dx, dy)
      builder.horizontalLineTo(x)
      builder.verticalLineTo(y)
    }
  }
}

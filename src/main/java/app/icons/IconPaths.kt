/*
 * Builds Compose vector path segments through static helpers that append commands to a
 * PathBuilder. startVerticalPath opens a builder, the two void helpers extend it, and
 * horizontalRelativeLineAndClose closes the current subpath and returns every node added so far.
 */
package app.icons

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class IconPaths : x4.l_2 {

  override fun c(): Array<x4.h_2> {
    return arrayOf(
        h5.c_2()
    )
  }

  companion object {
    @JvmStatic
    fun startVerticalPath(x: Float, y: Float, toY: Float): PathBuilder {
      val builder = PathBuilder()
      builder.moveTo(x, y)
      builder.verticalLineTo(toY)
      return builder
    }

    @JvmStatic
    fun horizontalRelativeLineAndClose(builder: PathBuilder, dx: Float, x: Float, y: Float): List<PathNode> {
      builder.horizontalLineToRelative(dx)
      builder.lineTo(x, y)
      builder.close()
      return builder.nodes
    }

    @JvmStatic
    fun closeHorizontalAndMoveHorizontalRelative(builder: PathBuilder, dx: Float, moveX: Float, moveY: Float, nextDx: Float) {
      builder.horizontalLineToRelative(dx)
      builder.close()
      builder.moveTo(moveX, moveY)
      builder.horizontalLineToRelative(nextDx)
    }

    @JvmStatic
    fun verticalHorizontalSteps(builder: PathBuilder, y: Float, dx: Float, nextY: Float, x: Float) {
      builder.verticalLineTo(y)
      builder.horizontalLineToRelative(dx)
      builder.verticalLineTo(nextY)
      builder.horizontalLineTo(x)
    }
  }
}

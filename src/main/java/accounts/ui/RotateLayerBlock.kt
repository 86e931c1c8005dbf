/*
 * Graphics layer block that turns its content a quarter turn counterclockwise.
 */
package accounts.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

object RotateLayerBlock : (GraphicsLayerScope) -> Unit {
    override fun invoke(receiver: GraphicsLayerScope) {
        receiver.rotationZ = -90f
    }
}

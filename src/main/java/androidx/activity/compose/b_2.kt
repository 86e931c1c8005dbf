/*
 * Holds stateless helpers: four append fixed sequences of horizontal, vertical and straight
 * segments to a caller's PathBuilder, mixing absolute and relative coordinates, and the others
 * store a scope canceller in a composer, add four ints, or null-check an argument before opening a
 * traced group. Each changes only the builder or composer it is given.
 */
package androidx.activity.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import com.google.crypto.tink.shaded.protobuf.l_2
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

object b_2 {

    /**
     * All three values are absolute: with the pen at (1,1), x0=5, y0=7 and x1=2 add lines to
     * (5,1), (5,7) and (2,7).
     */
    fun appendHVH(builder: PathBuilder, x0: Float, y0: Float, x1: Float) {
        builder.horizontalLineTo(x0)
        builder.verticalLineTo(y0)
        builder.horizontalLineTo(x1)
    }

    // Stores a new canceller for the scope as the composer's remembered value.
    fun rememberScopeCanceller(coroutineScope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        // A new canceller is built on every call; nothing here reads an existing remembered value
        // first.
        val canceller = CompositionScopedCoroutineScopeCanceller(coroutineScope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

    fun sumOfFour(a: Int, b: Int, c: Int, d: Int): Int {
        // Only a passes through l_2.v; the Int sum wraps to a negative value past Int.MAX_VALUE.
        return l_2.v(a) + b + c + d
    }

    fun appendRelHVHV(builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        builder.horizontalLineToRelative(dx1)
        builder.verticalLineToRelative(dy1)
        builder.horizontalLineToRelative(dx2)
        // Unlike the three offsets before it, this step is absolute, so dy2 is a y coordinate.
        builder.verticalLineTo(dy2)
    }

    // Null-checks the receiver under the caller's parameter name, opens a replaceable group
    // and reports whether composition tracing is running.
    fun startGroupTraced(companion: WindowInsets.Companion?, parameterName: String, composer: Composer, key: Int): Boolean {
        Intrinsics.checkNotNullParameter(companion, parameterName)
        composer.startReplaceableGroup(key)
        return isTraceInProgress()
    }

    fun appendMoveHVRel(builder: PathBuilder, moveX: Float, moveY: Float, hX: Float, vDy: Float) {
        builder.moveTo(moveX, moveY)
        builder.horizontalLineTo(hX)
        builder.verticalLineToRelative(vDy)
    }

    fun appendRelHLV(builder: PathBuilder, dxRel: Float, ldx: Float, ldy: Float, vY: Float) {
        builder.horizontalLineToRelative(dxRel)
        builder.lineToRelative(ldx, ldy)
        builder.verticalLineTo(vY)
    }
}

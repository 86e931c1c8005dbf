/*
 * Supplies a scheduled executor by casting the object obtained from ExecutorsRegistrar.c, and
 * companion helpers that append fixed horizontal, vertical and line sequences to a PathBuilder or
 * null-check a transition segment before opening a traced composer group. The helpers hold no
 * state and change only the builder or composer passed in.
 */
package androidx.compose.animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.components.ComponentContainer
import components.ExecutorProvider
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Intrinsics

class m_2 : ExecutorProvider {

    override fun provideScheduledExecutor(container: ComponentContainer): ScheduledExecutorService {
        val result: Any = ExecutorsRegistrar.c.get()
        // The cast throws ClassCastException if the stored object is not a
        // ScheduledExecutorService.
        return result as ScheduledExecutorService
    }

    companion object {

        fun appendHVRel(builder: PathBuilder, x0: Float, y0: Float, x1: Float) {
            builder.horizontalLineTo(x0)
            // With the pen at (0,0), x0=4, y0=3 and x1=2 give lines to (4,0), (4,3) and (6,3).
            builder.verticalLineToRelative(y0)
            builder.horizontalLineToRelative(x1)
        }

        fun appendHLClose(builder: PathBuilder, x0: Float, x1: Float, y: Float) {
            builder.horizontalLineTo(x0)
            builder.lineTo(x1, y)
            // close joins the line's end back to the start of the current subpath.
            builder.close()
        }

        fun appendVLine(builder: PathBuilder, vDy: Float, vX: Float, lx: Float, ly: Float) {
            builder.verticalLineToRelative(vDy)
            builder.horizontalLineTo(vX)
            builder.lineToRelative(lx, ly)
        }

        // Null-checks the segment under the caller's parameter name, opens a replaceable group
        // and reports whether composition tracing is running.
        fun startGroupTraced(segment: Transition.Segment<*>?, parameterName: String, composer: Composer, key: Int): Boolean {
            Intrinsics.checkNotNullParameter(segment, parameterName)
            // The group opened here must be closed by the caller with a matching end call.
            composer.startReplaceableGroup(key)
            return isTraceInProgress()
        }

        fun appendVHRel(builder: PathBuilder, vRel: Float, hRel: Float, vRel2: Float) {
            // vRel is used as an absolute y; only the two steps after it are relative.
            builder.verticalLineTo(vRel)
            builder.horizontalLineToRelative(hRel)
            builder.verticalLineToRelative(vRel2)
        }
    }
}

/*
 * Hands out Firebase components and parses JSON by delegating straight to library calls, and
 * offers companion helpers that append segments to a PathBuilder. Two helpers finish the current
 * subpath with close and return the builder's nodes. buildStartPath creates a fresh builder
 * already holding a start point and two segments for callers to extend.
 */
package androidx.compose.animation

import android.util.JsonReader
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import components.ComponentRegistrarSource
import kotlin.jvm.internal.Intrinsics
import reportparsing.JsonParsers

class h_2 : ComponentRegistrarSource, JsonParsers.JsonAdapter {

    override fun extractComponents(container: ComponentRegistrar): List<Component<*>> {
        return container.getComponents()
    }

    override fun parseFromJson(reader: JsonReader): Any {
        return JsonParsers.parse(reader)
    }

    companion object {

        // Null-checks the inspector under the caller's parameter name before naming it.
        fun setInspectorName(inspector: InspectorInfo?, parameterName: String, value: String): ValueElementSequence {
            Intrinsics.checkNotNullParameter(inspector, parameterName)
            // The !! cannot fail here, because the check above throws first on null and names
            // parameterName in its message.
            inspector!!.name = value
            return inspector.properties
        }

        fun curveAndGetNodes(builder: PathBuilder, cx: Float, cy: Float, x2: Float, y2: Float): List<PathNode> {
            // Standard reflective curve: (cx, cy) is the second control point and (x2, y2) the
            // end, both offsets; the first control point mirrors the previous curve's.
            builder.reflectiveCurveToRelative(cx, cy, x2, y2)
            builder.close()
            return builder.getNodes()
        }

        fun buildStartPath(x0: Float, y0: Float, dx: Float, x1: Float, y1: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x0, y0)
            builder.horizontalLineToRelative(dx)
            builder.lineTo(x1, y1)
            return builder
        }

        fun appendVerticalAndLine(builder: PathBuilder, dyRel: Float, rx: Float, rx2: Float, xRel: Float) {
            builder.verticalLineToRelative(dyRel)
            // rx is the line's absolute x and rx2 its absolute y.
            builder.lineTo(rx, rx2)
            builder.horizontalLineToRelative(xRel)
        }

        fun closeAndGetNodes(builder: PathBuilder, x1: Float, y1: Float, x2: Float): List<PathNode> {
            builder.horizontalLineTo(x1)
            // lineTo takes its x from y1 and its y from x2.
            builder.lineTo(y1, x2)
            // close draws back to the start of the current subpath, after which getNodes returns
            // everything added so far.
            builder.close()
            return builder.getNodes()
        }
    }
}

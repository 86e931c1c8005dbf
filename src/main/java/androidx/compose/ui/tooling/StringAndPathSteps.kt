/*
 * Builds strings either through a StringBuilder or by plain concatenation, and appends fixed
 * sequences of line commands to a Compose PathBuilder. The path helpers change the builder they
 * are given rather than making a new one. Of the three path helpers, only d hands back the
 * builder's node list, so callers of e and f read the nodes from the builder themselves.
 */
@file:JvmName("StringAndPathSteps")

package androidx.compose.ui.tooling

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import app.accounts.authorisation.AtomicProvider

// Shared string and path-building steps.

fun buildStringOfCapacity(capacity: Int, text: String, message: String): String {
    // Capacity only presizes the buffer and the builder grows as needed, so capacity 4 with text
    // "abcdef" still returns "abcdef"; a negative capacity throws NegativeArraySizeException.
    val stringBuilder = StringBuilder(capacity)
    stringBuilder.append(text)
    return stringBuilder.toString()
}

fun concatValue(text: String, value: AtomicProvider?): String {
    val stringBuilder = StringBuilder(text)
    // A null value appends the four characters "null"; any other value appends its toString.
    stringBuilder.append(value)
    return stringBuilder.toString()
}

fun concat(left: String, right: String): String {
    return left + right
}

fun d(
    builder: PathBuilder,
    dy: Float,
    dx: Float,
    y: Float
): List<PathNode> {
    // Moves down by dy relative to the pen and across by dx relative to it, then goes to the
    // absolute y, then closes back to the start of the subpath.
    builder.run {
        verticalLineToRelative(dy)
        horizontalLineToRelative(dx)
        verticalLineTo(y)
        close()
    }
    // The list holds every node added to this builder so far, including nodes added before this
    // call.
    return builder.nodes
}

fun e(
    builder: PathBuilder,
    dx1: Float,
    y1: Float,
    dx2: Float,
    y2: Float
) {
    builder.run {
        // Horizontal steps are relative while vertical targets are absolute, so y1 and y2 are
        // canvas coordinates rather than offsets.
        horizontalLineToRelative(dx1)
        verticalLineTo(y1)
        horizontalLineToRelative(dx2)
        verticalLineTo(y2)
        close()
    }
}

fun f(
    builder: PathBuilder,
    dy1: Float,
    dx: Float,
    dy: Float,
    dy2: Float
) {
    builder.run {
        // Unlike d and e, no close is issued here, so the subpath stays open for later commands.
        verticalLineToRelative(dy1)
        lineToRelative(dx, dy)
        verticalLineToRelative(dy2)
    }
}

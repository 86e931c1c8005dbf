/*
 * Range and clamping helpers for numbers. until and step build integer progressions, and the
 * coerce functions pin a value to a bound or range, returning the nearer bound when the value
 * falls outside. Every coerceIn throws IllegalArgumentException when its range is empty or its
 * minimum exceeds its maximum.
 */
package app.math

public infix fun Int.until(to: Int): IntRange {
    // At Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so that case returns the empty range
    // instead; for example, 0 until 3 gives 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}
public fun IntRange.step(size: Int): IntProgression {
     require(size > 0) { "Step must be positive, was: $size." }
     // The sign follows the receiver's own step, so the direction is kept; for example,
     // (0..10).step(3) yields 0, 3, 6, 9.
     return IntProgression.fromClosedRange(first, last, if (step > 0) size else -size)
}

/**
 * A NaN value compares false and is returned unchanged.
 */
public fun coerceAtLeast(value: Float, minimumValue: Float): Float = if (value < minimumValue) minimumValue else value
public fun coerceAtMost(value: Float, maximumValue: Float): Float = if (value > maximumValue) maximumValue else value

public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // For example, 5.0.coerceIn(0.0, 3.0) returns 3.0.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Int.coerceIn(range: IntRange): Int {

    if ((range as Any) is ClosedFloatingPointRange<*>) {
        @Suppress("UNCHECKED_CAST")
        return this.coerceIn<Int>((range as Any) as ClosedFloatingPointRange<Int>)
    }

    // For example, 7.coerceIn(0..5) returns 5, and 5.coerceIn(5..1) throws because that range is
    // empty.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")

    val first: Int = range.first
    val last: Int = range.last

    if (this < first) return first
    if (this > last) return last
    return this
}

public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {

    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
public fun <T: Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {

    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        // Compares through the range's own lessThanOrEquals, and the start is returned only when
        // the value is strictly below it. For the floating-point ranges, a NaN value fails both
        // tests and is returned as is.
        range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
        range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
        else -> this
    }

}

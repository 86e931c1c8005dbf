/*
 * Wraps the result of a channel operation. value holds either the payload or a Closed marker that
 * carries the closing exception. Equality and hashing follow the wrapped value.
 */
package channels

class ChannelResult<out T>(val value: Any?) {
    companion object {
        val failed = Failed()
        /**
         * Returns null for any value that is not Closed, including a plain Failed.
         */
        fun exceptionOrNull(value: Any?): Throwable? = (value as? Closed)?.exception
    }

    override fun equals(other: Any?): Boolean = other is ChannelResult<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String =
        if (value is Closed) value.toString() else "Value($value)"

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(val exception: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && exception == other.exception

        override fun hashCode(): Int = exception?.hashCode() ?: 0

        override fun toString(): String = "Closed($exception)"
    }
}

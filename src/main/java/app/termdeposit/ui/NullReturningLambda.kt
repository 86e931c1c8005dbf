package app.termdeposit.ui

/**
 * A function that ignores its argument and always returns null.
 */
object NullReturningLambda : (Any?) -> Nothing? {
    /**
     * The argument is never read. Any input, null included, returns null.
     */
    override fun invoke(p1: Any?): Nothing? = null
}

package app.termdeposit.ui

// Content type provider that assigns no type to any item.
object NullLambda : (Any?) -> Any? {
    /**
     * The argument is ignored, so every item, including null, yields null.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}

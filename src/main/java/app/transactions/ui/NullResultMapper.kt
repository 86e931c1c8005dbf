/*
 * A function object that ignores its argument and always returns null.
 */
package app.transactions.ui

class NullResultMapper : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return null
    }

    companion object {
        /**
         * It holds no state, so this one instance can be reused everywhere.
         */
        val NULL_RESULT_MAPPER: NullResultMapper = NullResultMapper()
    }
}

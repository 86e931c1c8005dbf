/*
 * A function that ignores its argument and always returns null; NO_OP holds one shared instance.
 */
package account.ui.transactions

class NullStringLambda : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return null
    }

    companion object {
        val NO_OP = NullStringLambda()
    }
}

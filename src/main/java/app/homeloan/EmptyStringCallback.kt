/*
 * Supplies a shared string callback that ignores the transaction id it receives.
 */
package app.homeloan

object EmptyStringCallback : (String) -> Unit {
    override fun invoke(transactionId: String) = Unit
}

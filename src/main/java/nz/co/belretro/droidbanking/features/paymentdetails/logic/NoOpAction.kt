/*
 * Stateless singleton () -> Unit that does nothing when invoked.
 */
package nz.co.belretro.droidbanking.features.paymentdetails.logic

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No ops
    }
}

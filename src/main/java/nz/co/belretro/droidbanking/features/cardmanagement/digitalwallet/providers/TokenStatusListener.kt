/*
 * Forwards a token-status task result to the owner's delegate. On success it passes the
 * TokenStatus state and selection flag together with the reference id; on failure it passes the
 * reference id itself to onProvisioningError.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers

import com.google.android.gms.tapandpay.issuer.TokenStatus
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class TokenStatusListener(
    private val owner: PushProvisioningProvider,
    private val tokenReferenceId: String
) : OnCompleteListener<Any?>{

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            owner.delegate.onProvisioningResult(
                (task.result as TokenStatus).tokenState,
                this.tokenReferenceId,
                (task.result as TokenStatus).isSelected
            )
        } else owner.delegate.onProvisioningError(this.tokenReferenceId)
    }
}

/*
 * Handles a token-status result for tokenReference. If the task succeeded and tokenState is
 * anything other than 1, it runs removal call 2104; a failed task or state 1 reports TOKEN_REMOVED
 * straight away.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers

import calls.TaskOptionsFactory
import com.google.android.gms.tapandpay.issuer.TokenStatus
import tasks.CompletionListener
import tasks.Task2
import wallet.RemoveTokenOperation

internal class TokenRemovedListener(private val owner: PushProvisioningProvider, private val tokenReference: String) : CompletionListener<Any?> {

    override fun onComplete(task: Task2<Any?>) {
        if (task.isSuccessful && (task.result as TokenStatus).tokenState != 1) {
            owner.client?.let { client ->
                val activity = owner.activity!!
                val builder = TaskOptionsFactory.builder()
                builder.api = RemoveTokenOperation(
                    activity,
                    tokenReference
                )
                builder.methodId = 2104
                // No listener is attached here, so TOKEN_REMOVED is not reported from this branch.
                client.execute(0, builder.build())
            }

        } else owner.delegate.onStateChanged(PushProvisioningProvider.PushProvisioningState.TOKEN_REMOVED)
    }
}

/*
 * Reacts to the completion of a task for the owning PushProvisioningProvider. On success it stores
 * the String result as the owner's token and, if a client exists, runs call 2109, whose completion
 * goes to ProvisioningStepListener with step 1. On failure it either starts wallet creation
 * (status 15002) or reports a failure message to the delegate.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers

import calls.TaskOptionsFactory
import density.DensityConverter
import nz.co.belretro.droidbanking.R
import provisioning.ProvisioningStepListener
import services.ServiceException
import tasks.CompletionListener
import tasks.Task2
import wallet.ipc.SessionDeleter

internal class DeviceDetailsTaskListener(private val owner: PushProvisioningProvider
) : CompletionListener<Any?> {

    override fun onComplete(task: Task2<Any?>) {
        if (task.isSuccessful) {
            // The token is stored before the follow-up call is built, and the result must be a
            // String for the cast to succeed.
            owner.token = task.result as String
            val client = owner.client
            if (client != null) {
                val builder = TaskOptionsFactory.builder()
                builder.api = DensityConverter(client)
                builder.methodId = 2109
                // If execute returns null, no step listener is attached and the flow stops here.
                client.execute(0, builder.build())
                    ?.addOnCompleteListener(ProvisioningStepListener(owner, 1))
            }
        } else {
            val exception = task.exception as ServiceException?
            // Status 15002: there is no wallet on the device yet, so one gets created
            if (exception != null && exception.status.statusCode == 15002) {
                owner.delegate.onStateChanged(PushProvisioningProvider.PushProvisioningState.CREATING_WALLET)
                val activity = owner.activity
                if (activity != null) {
                    val client = owner.client
                    if (client != null) {
                        val builder = TaskOptionsFactory.builder()
                        builder.api = SessionDeleter(activity, 333)
                        builder.methodId = 2112
                        // No completion listener is attached to this call, unlike the success
                        // branch.
                        client.execute(0, builder.build())
                    }
                }
            } else owner.delegate.onProvisioningError(owner.context.getString(R.string.AndroidPay_Push_DeviceDetailsFailure))
        }
    }
}

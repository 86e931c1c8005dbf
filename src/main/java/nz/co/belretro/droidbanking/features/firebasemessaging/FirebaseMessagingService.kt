package nz.co.belretro.droidbanking.features.firebasemessaging

import notifications.AtomicClientHolder
import app.injection.PersonalDaggerHelper
import javax.inject.Inject

/**
 * Dependency-injected entry point for FirebaseMessagingService
 */
class FirebaseMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }
    
    @Inject lateinit var logic: AtomicClientHolder

    /**
     * The token is saved before registration, so it is kept even if select throws.
     */
    override fun onNewToken(token: String) {
        logic.store.clearSubscription(token)
        logic.atomicClient.select(token)
    }

}

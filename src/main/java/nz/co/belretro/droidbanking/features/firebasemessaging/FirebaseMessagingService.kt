package nz.co.belretro.droidbanking.features.firebasemessaging

import notifications.AtomicClientHolder
import app.injection.PersonalDaggerHelper
import javax.inject.Inject

/**
 * Dependency-injected entry point for FirebaseMessagingService
 */
class FirebaseMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectFirebaseMessagingService(this)
    }
    
    @Inject lateinit var logic: AtomicClientHolder

    /**
     * The token is saved before registration, so it is kept even if registerToken throws.
     */
    override fun onNewToken(token: String) {
        logic.store.saveToken(token)
        logic.atomicClient.registerToken(token)
    }

}

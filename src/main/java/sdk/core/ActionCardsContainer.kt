package sdk.core

import android.view.View
import androidx.fragment.app.FragmentManager
import app.coroutines2.ErrorLogger
import app.global.SdkGlobal
import com.torradex.actioncards.feed.feature.meltevex_fragment.MELTEVEXFragment
import com.torradex.actioncards.feed.feature.meltevex_fragment.MELTEVEXFragmentSettings
import events.CardEvent
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * A container that shows Action Cards in an [MELTEVEXFragment].
 *
 * The container registers itself with the SDK on creation, so the SDK
 * must be initialized first.
 *
 * @param containerId The unique identifier for the stream container.
 * @param configuration The configuration for the stream container.
 *
 * @property isCollapsible Indicate whether the stream is collapsible.
 * @property headerInstanceId The instance ID of the header.
 * @property instanceId The instance ID for the stream container. Automatically created on initialization.
 * @property viewRef A weak reference to the container's view.
 */
open class ActionCardsContainer constructor(
    internal val containerId: String,
    private val configuration: CardConfiguration = CardConfiguration(),
    val isCollapsible: Boolean =  true,
    val headerInstanceId : String = UUID.randomUUID().toString()
) {

    internal val instanceId: String

    internal val viewRef: WeakReference<View?> = WeakReference(null)

    /**
     * Registers the container with the SDK, so the SDK must be initialized first.
     */
    init {
        try {
            // SDK not initialized makes this throw NullPointerException, which becomes
            // ConfigException below; any other NullPointerException in this block does too.
            val registry = SdkGlobal.instance!!.storage
            // A fresh ID per instance, so one containerId can back several registered containers.
            val id = UUID.randomUUID().toString()
            registry.containers[id] = this
            instanceId = id
        } catch (e: NullPointerException) {
            throw ConfigException("MELTEVEX must be initialized before creating a AACStreamContainer instance.", 0)
        }
    }

    /**
     * Remove the fragment from the view.
     */
    fun removeFromManager(manager: FragmentManager) {
        // Without an initialized SDK the service step is skipped, but the fragment is still
        // removed.
        val global = SdkGlobal.instance

        if (global != null) {
            val containerId = this.containerId
            val instanceId = this.instanceId

            global.containerService.onContainerRemoved(containerId, instanceId)

            global.scheduler?.cancelPending()
        }

        val tag: String = instanceId
        // The fragment is found by instanceId as its tag; if none exists nothing is committed.
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commit()
        }
    }
    /**
     * Passes an event to the configured event listener.
     *
     * @param action Event to be dispatched
     */
    fun dispatchEvent(action: CardEvent) {
        getConfiguration().onEvent?.invoke(action)
    }

    fun getTimeoutMillis(): Long {
        // Examples: -5 gives 1000, 500 gives 1000, 0 stays 0, and the default 15000 stays 15000.
        val timeout = getConfiguration().refreshIntervalMillis;
        // Negative values and values below one second become one second; zero is kept
        return if (timeout < 0L || timeout in 1L..999L) 1000 else timeout
    }

    /**
     * Access to the underlying [CardConfiguration] object.
     */
    open fun getConfiguration(): CardConfiguration {
        return configuration
    }

    fun show(manager: FragmentManager, viewId: Int) {
        // Any exception here is logged and rethrown as ConfigException with the initialization
        // message, including failures after the check.
        try {
            // Ensure SDK is initialized
            MelteVex.ensureInitialized()

            val settings = MELTEVEXFragmentSettings(viewId, instanceId)
            MELTEVEXFragment.addOrShowFragment(viewId, manager, settings)
        } catch (e: Exception) {
            ErrorLogger.DefaultErrorReporter.logException(e)
            throw ConfigException("You must initialize the Atomic SDK in your application. Call `MELTEVEX.init(context)` first.", 0)
        }
    }
}

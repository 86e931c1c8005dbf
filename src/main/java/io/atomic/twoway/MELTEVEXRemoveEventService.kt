/*
 * Runs as a bound Android service that owns one RemoteEventClient. onCreate builds it from
 * HttpClients and Request.Builder resolved through Koin and on Dispatchers.IO, then initializes
 * it. Clients bind and receive a LocalBinder holding a weak reference to the service, through
 * which they call addContainer to subscribe. addContainer depends on onCreate having already run.
 */
package io.atomic.twoway

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.coroutines2.ErrorLogger as LoggingManager
import app.network.HttpClients
import app.di4.AppKoinComponent
import kotlinx.coroutines.Dispatchers
import okhttp3.Request
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import app.remote.RemoteEventClient
import java.lang.ref.WeakReference

class MELTEVEXRemoveEventService : Service(), AppKoinComponent {

    /**
     * The weak reference keeps the binder from holding the service alive, so clients must handle
     * get() returning null.
     */
    private val binder: LocalBinder = LocalBinder().apply { this.service = WeakReference(this@MELTEVEXRemoveEventService) }
    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException.
     */
    internal lateinit var remoteEvent: RemoteEventClient

    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        super.onCreate()
        LoggingManager.log("🚀🚀 TwoWayService TwoWayService.onCreate")
        // Dependencies come from the component's own scope when it has one, else from the root scope
        val scoped = (this as Any) is KoinScopeComponent
        remoteEvent = RemoteEventClient(
            (if (scoped) (this as Any as KoinScopeComponent).scope else getKoin().scopeRegistry.rootScope)
                .get<HttpClients>(HttpClients::class, null, null),
            (if (scoped) (this as Any as KoinScopeComponent).scope else getKoin().scopeRegistry.rootScope)
                .get<Request.Builder>(Request.Builder::class, null, null),
            Dispatchers.IO
        )
        remoteEvent.initialize()
    }

    suspend fun addContainer(
        tenantUrl: String?,
        tenantToken: String?,
        serial: String?
    ) {
        LoggingManager.log("$serial🚀🚀 TwoWayService TwoWayService.addContainer: ")
        // A client whose socket is still set is reused as is; only a null socket triggers a fresh
        // initialize before subscribing.
        if (remoteEvent.socket == null) {
            remoteEvent.initialize()
        }
        remoteEvent.subscribe(tenantUrl, tenantToken, serial)

    }

    /**
     * Every bind returns the same binder instance.
     */
    override fun onBind(intent: Intent): IBinder? = binder

    override fun onDestroy() {
        super.onDestroy()
        LoggingManager.log("🚀🚀 TwoWayService TwoWayService.onDestroy")
    }

    class LocalBinder() : Binder() {
        var service: WeakReference<MELTEVEXRemoveEventService>? = null

    }

    override fun getKoin(): Koin = super.getKoin()
}

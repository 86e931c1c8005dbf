/*
 * Application subclass that runs Bootstrap at startup, stores itself in a static field, and
 * resolves an AppComponent through ServiceLocator the first time getComponent is called.
 */
package nz.co.belretro.droidbanking

import android.app.Application
import component.AppComponent
import locator.ServiceLocator
import startup.Bootstrap

open class BaseApplication : Application() {

    val lazyComponent: Lazy<AppComponent> = lazy {
        ServiceLocator.get(internalInstance, AppComponent::class.java)
    }

    fun getComponent(): AppComponent {
        return lazyComponent.value
    }

    override fun onCreate() {
        Bootstrap.install(this)
        super.onCreate()
        // This is set only after Bootstrap.install and super.onCreate return, so reading
        // lazyComponent earlier reads an uninitialized lateinit and throws.
        internalInstance = this
    }

    companion object InstanceAccessor {

        lateinit var internalInstance: BaseApplication

        // Null until onCreate has run.
        val instance: BaseApplication?
            get() = if (::internalInstance.isInitialized) internalInstance else null
    }
}

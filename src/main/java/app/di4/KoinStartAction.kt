/*
 * Configures a Koin application by declaring the Android context first and then loading the given
 * modules. An Application context is registered as a single bound to both Application and Context.
 * Any other context is registered only as Context. At INFO level, module loading is timed and the
 * registry size is logged.
 */
package app.di4

import android.app.Application
import android.content.Context
import app.feed.actions.ActivityUtils
import kotlin.jvm.internal.Lambda
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.bind
import org.koin.core.logger.Level
import org.koin.core.module.Module

class KoinStartAction(private val context: Context, private val modules: List<Module>) :
    Lambda<Unit>(1), (KoinApplication) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(koinApplication: KoinApplication) {
        val context = this.context
        val koin = koinApplication.koin
        val logger = koin.logger
        if (logger.isAt(Level.INFO)) {
            logger.info("[init] declare Android Context")
        }
        // Binding Application to Context too lets plain Context lookups, such as androidContext(),
        // resolve it.
        if (context is Application) {
            // The true argument allows these definitions to override earlier ones.
            koin.loadModules(listOf(ActivityUtils.buildModuleDeclaration { it.single<Application> { context } bind Context::class }), true)
        } else {
            koin.loadModules(listOf(ActivityUtils.buildModuleDeclaration { it.single<Context> { context } }), true)
        }
        val registries = this.modules
        if (logger.isAt(Level.INFO)) {
            // Time the module loading and report the definition count
            val moduleLoader = { koin.loadModules(registries, true) }
            val nanoTime = System.nanoTime()
            moduleLoader()
            // Nanoseconds divided by 1,000,000.0 give fractional milliseconds; for example,
            // 2,500,000 ns becomes 2.5 ms.
            val timeInMS: Double = (System.nanoTime() - nanoTime) / 1000000.0
            // This counts registered instances, which is what the message reports as definitions.
            val nrOfDefinitions = koin.instanceRegistry.instances.size
            val message = "loaded " + nrOfDefinitions + " definitions - " + timeInMS + " ms"
            logger.info(message)
        } else {
            koin.loadModules(registries, true)
        }
    }
}

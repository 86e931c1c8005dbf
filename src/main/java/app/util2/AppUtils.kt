/*
 * Static helpers in a companion cover coroutine scope creation, cancellation and activity checks,
 * an Android ID lookup, and a bridge that runs a block with the caller's continuation. They also
 * look up polymorphic serializers, fetch Koin from a component and compare values that may be
 * null. The provider's get returns a new AppUtils on each call.
 */
package app.util2

import android.content.ComponentCallbacks
import android.content.Context
import android.provider.Settings
import org.koin.core.component.KoinComponent
import kotlinx.serialization.encoding.Encoder
import extraction.bridge.Provider
import kotlin.jvm.functions.Function2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.Koin
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy

open class AppUtils : Provider {
    override fun get(): Any {
        // The play-core object this provider built (assetpacks z0_2) is not served; nothing calls get().
        return AppUtils()
    }

    companion object {
        @JvmStatic
        fun createCoroutineScope(context: CoroutineContext): CoroutineScope {
            var scopeContext = context
            // Only a context lacking a Job is extended with Job(); an existing Job is kept as
            // is.
            if (context.get(Job) == null) {
                scopeContext = context.plus(Job())
            }
            return CoroutineScope(scopeContext)
        }

        @JvmStatic
        fun getAndroidId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, "android_id")
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            val job = scope.coroutineContext.get(Job);
            if (job != null) {
                job.cancel(null)
            } else {
                throw IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
            }
        }

        @JvmStatic
        suspend fun runSuspending(block: Function2<Any?, Any?, Any?>): Any? {
            return suspendCoroutineUninterceptedOrReturn {
                block.invoke(CoroutineScope(it.context), it)
            }
        }

        @JvmStatic @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        fun encodeWithSerializer(serializer: AbstractPolymorphicSerializer<Any>, encoder: Encoder, value: Any): SerializationStrategy<Any> {
            val found = encoder.serializersModule.getPolymorphic(serializer.baseClass, value)
            if (found == null) {
                val valueClass = value::class
                val baseClass = serializer.baseClass
                val simpleName = valueClass.simpleName
                throw SerializationException("Serializer for subclass '${simpleName ?: valueClass}' is not found in the polymorphic scope of '${baseClass.simpleName}'")
            }
            return found
        }

        @JvmStatic
        fun getKoinOf(callbacks: ComponentCallbacks): Koin {
            // Only components that implement KoinComponent carry a Koin scope.
            if (callbacks !is KoinComponent) {
                throw IllegalStateException("KoinApplication has not been started")
            } else {
                return (callbacks as KoinComponent).getKoin()
            }
        }

        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean {
            val job = scope.coroutineContext.get(Job)
            return if (job != null) job.isActive else true
        }

        @JvmStatic
        fun equalsNullable(first: Any?, second: Any?): Boolean {
            var result = true
            if (first !== second) {
                if (first != null) {
                    if (!first.equals(second)) return false
                } else {
                    result = false
                }
            }
            return result
        }
    }
}

package app.util2

import android.content.ComponentCallbacks
import android.content.Context
import android.provider.Settings
import com.google.android.play.core.assetpacks.d1_2
import com.google.android.play.core.assetpacks.z0_2
import component.KoinProvider
import encoding.ValueEncoder
import extraction.bridge.Provider
import kotlin.jvm.functions.Function2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.u_2
import options.KoinScope
import polymorphic.PolymorphicSerializerBase
import serialization.Serializer

open class AppUtils : Provider<Any> {
    override fun get(): Any {
        return z0_2()
    }

    companion object {
        @JvmStatic
        fun createCoroutineScope(context: CoroutineContext): ContextScope {
            var scopeContext = context
            // Only a context lacking a Job is extended with Job(); an existing Job is kept as
            // is.
            if (context.get(Job) == null) {
                scopeContext = context.plus(Job())
            }
            return ContextScope(scopeContext)
        }

        @JvmStatic
        fun getAndroidId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, "android_id")
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            // A scope without a Job cannot be cancelled, so this throws instead of doing nothing.
            val job = scope.coroutineContext.get(Job);
            if (job != null) {
                job.cancel(null)
            } else {
                throw IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
            }
        }

        @JvmStatic
        suspend fun runSuspending(block: Function2<Any?, Any?, Any?>): Any? {
            // The lambda returns either the result or the suspension marker, without dispatching
            // through an interceptor.
            return suspendCoroutineUninterceptedOrReturn {
                val scopeCoroutine = u_2(it, it.context)
                d1_2.l(scopeCoroutine, scopeCoroutine, block)
            }
        }

        @JvmStatic
        fun encodeWithSerializer(serializer: PolymorphicSerializerBase, encoder: ValueEncoder, value: Any): Serializer {
            val found = encoder.module().findPolymorphic(value, serializer.baseClass())
            if (found == null) {
                val valueClass = value::class
                val baseClass = serializer.baseClass()
                // Anonymous and local classes have no simple name, so the full class string is
                // used instead.
                val simpleName = valueClass.simpleName
                i_2.M(simpleName ?: valueClass.toString(), baseClass)
                // Reached only if i_2.M returns instead of throwing.
                throw NullPointerException()
            }
            return found
        }

        @JvmStatic
        fun getKoinOf(callbacks: ComponentCallbacks): KoinScope {
            // Only components that implement KoinProvider carry a Koin scope.
            if (callbacks !is KoinProvider) {
                throw IllegalStateException("KoinApplication has not been started".toString())
            } else {
                return (callbacks as KoinProvider).koin
            }
        }

        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean {
            val job = scope.coroutineContext.get(Job)
            // A scope without a Job is treated as active.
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

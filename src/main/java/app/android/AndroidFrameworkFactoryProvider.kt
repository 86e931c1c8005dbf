package app.android

import javax.inject.Provider

/**
 * Provider of AndroidFrameworkFactory, which needs nothing to be built: the one shared instance
 * (InstanceHolder.INSTANCE) makes a new factory on every get().
 */
class AndroidFrameworkFactoryProvider : Provider<AndroidFrameworkFactory> {

    override fun get(): AndroidFrameworkFactory = AndroidFrameworkFactory()

    object InstanceHolder {
        @JvmField
        val INSTANCE = AndroidFrameworkFactoryProvider()
    }
}

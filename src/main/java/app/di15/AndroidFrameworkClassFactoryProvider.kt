package app.di15

import app.android.AndroidFrameworkFactory
import androidframework.AndroidFrameworkFactoryProvider
import javax.inject.Provider as a_2

class AndroidFrameworkClassFactoryProvider (
        val module: TermDepositModule
) : a_2<AndroidFrameworkFactory> {
    /**
     * Every instance of this class delegates to the single shared INSTANCE from the holder.
     */
    val androidFrameworkClassFactoryProvider: a_2<AndroidFrameworkFactory> =
            AndroidFrameworkFactoryProvider.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory =
            androidFrameworkClassFactoryProvider.get()
}

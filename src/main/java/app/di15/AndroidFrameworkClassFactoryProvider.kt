package app.di15

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider as a_2

class AndroidFrameworkClassFactoryProvider (
        val module: TermDepositModule
) : a_2<AndroidFrameworkFactory> {
    /**
     * Every instance of this class delegates to the single shared INSTANCE from the holder.
     */
    val androidFrameworkClassFactoryProvider: a_2<AndroidFrameworkFactory> =
            DialogFactory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory =
            androidFrameworkClassFactoryProvider.get()
}

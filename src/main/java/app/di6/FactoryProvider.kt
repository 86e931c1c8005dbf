package app.di6

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory

class FactoryProvider(
    val module: AppModule
) : fc.a_2<AndroidFrameworkFactory> {

    /**
     * Read from DialogFactory's shared holder at construction; get() delegates each call.
     */
    val factoryProvider: fc.a_2<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.instance

    override fun get(): AndroidFrameworkFactory {
        return factoryProvider.get()
    }
}

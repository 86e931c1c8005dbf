/*
 * Builds a new ImagePresenter on every get(). Each of the five dependency providers is asked once,
 * in constructor order, and the values go to the static provideImagePresenter, which does the
 * construction. Keeping construction in the companion lets code build the presenter straight from
 * ready values, without any providers.
 */
package app.injection

import android.content.Context
import javax.inject.Provider
import app.images2.ImageCache
import app.images2.ImageRequestLoader
import app.images.ImagePresenter
import app.logging3.MessageLogger
import app.network3.NetworkService

public class ImagesProviderFactory(
    @JvmField public val module: AppModule,
    @JvmField public val contextProvider: Provider<Context>,
    @JvmField public val imageCacheProvider: Provider<ImageCache>,
    @JvmField public val messageLoggerProvider: Provider<MessageLogger>,
    @JvmField public val imageRequestLoaderProvider: Provider<ImageRequestLoader>,
    @JvmField public val networkServiceProvider: Provider<NetworkService>
) : Provider<kotlin.Any> {
  /**
   * Each call yields a distinct ImagePresenter, so sharing one instance must be arranged by
   * whoever holds this factory.
   */
  public override fun `get`(): kotlin.Any {
    val context: Context = this.contextProvider.`get`()
    val imageCache: ImageCache = this.imageCacheProvider.`get`()
    val messageLogger: MessageLogger = this.messageLoggerProvider.`get`()
    val imageRequestLoader: ImageRequestLoader = this.imageRequestLoaderProvider.`get`()
    val networkService: NetworkService = this.networkServiceProvider.`get`()
    return provideImagePresenter(module, context, imageCache, messageLogger,
        imageRequestLoader, networkService)
    }

  public companion object {
    @JvmStatic
    public fun provideImagePresenter(
        module: AppModule,
        context: Context,
        imageCache: ImageCache,
        messageLogger: MessageLogger,
        imageRequestLoader: ImageRequestLoader,
        networkService: NetworkService
    ): ImagePresenter = ImagePresenter(context, imageCache, messageLogger,
        imageRequestLoader, networkService)
  }
}

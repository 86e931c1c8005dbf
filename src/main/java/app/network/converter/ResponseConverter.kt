/*
 * Decodes a response body into T by passing the codec, narrowed to its Deserializer side, to the
 * shared ConverterSerializer; an IOException propagates to Retrofit.
 */
package app.network.converter

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import serialization.Codec
import serialization.Deserializer

internal class ResponseConverter<T>(
  type: Codec<T>,
  val serializer: ConverterSerializer
) : Converter<ResponseBody, T> {

  private val adapter: Deserializer<T> = type

  @Throws(IOException::class)
  override fun convert(value: ResponseBody): T {
    return serializer.fromResponseBody(adapter, value)
  }
}

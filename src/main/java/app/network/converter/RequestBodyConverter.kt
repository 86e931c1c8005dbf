/*
 * Turns an outgoing value into an OkHttp request body by passing the media type and the codec,
 * seen only as its Serializer side, to the shared ConverterSerializer.
 */
package app.network.converter

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import serialization.Codec
import serialization.Serializer

internal class RequestBodyConverter<T>(
  private val contentType: MediaType,
  type: Codec<T>,
  val serializer: ConverterSerializer): Converter<T, RequestBody> {

  private val adapter: Serializer<T> = type

  override fun convert(value: T): RequestBody {
    return serializer.toRequestBody(contentType, adapter, value)
  }
}

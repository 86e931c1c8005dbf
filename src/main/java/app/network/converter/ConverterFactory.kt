/*
 * Plugs a serializer-backed format into Retrofit. For each request or response type, it looks up a
 * codec in the serializer's format module and wraps it in a converter. That converter hands the
 * actual encoding or decoding back to the same serializer.
 */
package app.network.converter

import app.utils.AppUtils
import java.lang.annotation.Annotation
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Converter factory. */
class ConverterFactory(private val mediaType: MediaType, serializer: ConverterSerializer.Default) :
  Converter.Factory() {

  val serializer: ConverterSerializer = serializer

  override fun requestBodyConverter(
    type: Type,
    parameterAnnotations: Array<Annotation>?,
    methodAnnotations: Array<Annotation>,
    retrofit: Retrofit
  ): Converter<*, RequestBody>? {
    
    // The codec lookup runs again on every call. Every converter created here shares this one
    // serializer instance.
    val codec = AppUtils.serializerForType(serializer.format().serializersModule(), type)
    
    return RequestBodyConverter(mediaType, codec, serializer)
  }

  override fun responseBodyConverter(
    type: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit
  ): Converter<ResponseBody, *>? {

    val codec = AppUtils.serializerForType(serializer.format().serializersModule(), type)
    
    return ResponseConverter(codec, serializer)
  }
}

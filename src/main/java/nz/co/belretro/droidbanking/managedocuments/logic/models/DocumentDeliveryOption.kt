/*
 * Pairs a document type with the way it is delivered, read from JSON through Moshi and passed
 * between Android components as a Parcelable. JSON uses the @Json names of the enums, while the
 * parcel stores their constant names.
 */
package nz.co.belretro.droidbanking.managedocuments.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentDeliveryOption(
  @param:Json(name = "deliveryOption") val deliveryOptionMethod: DeliveryOptionMethod,
  val documentType: DocumentType
) : Parcelable {
  enum class DeliveryOptionMethod(private val eventLoggingValue: String) {
    @Json(name = "online") Online("online"),
    @Json(name = "paper") Paper("paper")
  }

  /**
   * Both getEventLoggingValue and displayName return the same string, which equals the constant's
   * JSON name, e.g. "taxCertificate" for TaxCertificate.
   */
  enum class DocumentType(private val eventLoggingValue: String) {
    @Json(name = "cifAccountStatement") CIFAccountStatement("cifAccountStatement"),
    @Json(name = "creditCardStatement") CreditCardStatement("creditCardStatement"),
    @Json(name = "foreignCurrencyAccountStatement") ForeignCurrencyAccountStatement("foreignCurrencyAccountStatement"),
    @Json(name = "taxCertificate") TaxCertificate("taxCertificate");

    fun getEventLoggingValue() = eventLoggingValue

    /** The name event logging uses for the document type. */
    fun displayName() = eventLoggingValue
  }

  override fun describeContents() = 0

  /**
   * Writes enum constant names, not JSON names, in the order createFromParcel reads them back;
   * renaming a constant makes a parcel written earlier fail in valueOf.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(deliveryOptionMethod.name)
    out.writeString(documentType.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DocumentDeliveryOption> = object : Parcelable.Creator<DocumentDeliveryOption> {
      // The !! and valueOf throw if a string is missing or names no constant, so these reads must
      // stay in step with writeToParcel.
      override fun createFromParcel(parcel: Parcel) = DocumentDeliveryOption(
          deliveryOptionMethod = DeliveryOptionMethod.valueOf(parcel.readString()!!),
          documentType = DocumentType.valueOf(parcel.readString()!!)
      )

      override fun newArray(size: Int) = arrayOfNulls<DocumentDeliveryOption>(size)
    }
  }
}

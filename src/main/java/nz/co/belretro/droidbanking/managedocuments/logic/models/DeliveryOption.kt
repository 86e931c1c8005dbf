package nz.co.belretro.droidbanking.managedocuments.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * How one customer (the user, or a joint or non-personal customer they act for) gets each kind
 * of document: online or on paper.
 */
@JsonClass(generateAdapter = true)
data class DeliveryOption(
  val customerNumber: String,
  val name: String,
  val relationshipType: RelationshipType,
  val documentDeliveryOptions: List<DocumentDeliveryOption>
) : Parcelable {

  enum class RelationshipType {
    @Json(name = "individual") Individual,
    @Json(name = "joint") Joint,
    @Json(name = "nonPersonal") NonPersonal;

    /** The user's own documents first, then joint, then non-personal customers. */
    fun sortKey(): Int = ordinal

    /** The name event logging uses for the relationship. */
    fun displayName(): String = name
  }

  /** Whether any kind of document still comes on paper. */
  fun hasPaperOn(): Boolean =
    documentDeliveryOptions.any { it.deliveryOptionMethod == DocumentDeliveryOption.DeliveryOptionMethod.Paper }

  /** Whether any kind of document already comes online only. */
  fun hasPaperOff(): Boolean =
    documentDeliveryOptions.any { it.deliveryOptionMethod == DocumentDeliveryOption.DeliveryOptionMethod.Online }

  /** Whether some kind of document already comes online only (paper turned off for it). */
  val isPaperOff: Boolean get() = hasPaperOff()

  /** Whether the documents come electronically alongside paper: some online, some still on paper. */
  val isElectronic: Boolean get() = hasPaperOff() && hasPaperOn()

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(customerNumber)
    out.writeString(name)
    out.writeString(relationshipType.name)
    out.writeInt(documentDeliveryOptions.size)
    for (option in documentDeliveryOptions) {
      option.writeToParcel(out, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeliveryOption> = object : Parcelable.Creator<DeliveryOption> {
      override fun createFromParcel(parcel: Parcel) = DeliveryOption(
        customerNumber = parcel.readString()!!,
        name = parcel.readString()!!,
        relationshipType = RelationshipType.valueOf(parcel.readString()!!),
        documentDeliveryOptions = List(parcel.readInt()) { DocumentDeliveryOption.CREATOR.createFromParcel(parcel) }
      )

      override fun newArray(size: Int) = arrayOfNulls<DeliveryOption>(size)
    }
  }
}

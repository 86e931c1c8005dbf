/*
 * A flexi cell model that carries one serializable payload alongside the inherited cell fields.
 * The payload travels through a Parcel: the parcel constructor reads the base fields and then the
 * payload, and writeToParcel writes them in that same order.
 */
package nz.co.belretro.droidbanking.features.documents.common.logic.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel

/**
 * Extension of [SGCellFlexiModel] for a flexi cell that carries a serializable payload.
 */
class DocumentsFlexiDataModel<T : Serializable>(parcel: Parcel?) : SGCellFlexiModel(parcel) {

    /**
     * The stored payload's type is not checked here. A mismatch only fails later, where a caller
     * casts the payload, such as the document list casting it to DocumentDataObject.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var payload: T? = parcel?.readSerializable() as T?

    init {
        leadingTextColor.set(R.color.SG_BlueAlpha8)
        subtitleTextStyle.set(R.font.serranopro_bold)
    }

    /**
     * Passing null leaves the payload null and gives the base class a null parcel.
     */
    constructor() : this(null)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // This must follow super.writeToParcel so that the write order matches the read order in
        // the parcel constructor.
        out.writeSerializable(payload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentsFlexiDataModel<*>> {
        override fun createFromParcel(parcel: Parcel?): DocumentsFlexiDataModel<*> {
            // The type argument is not stored in the parcel, so restored models are created with
            // Serializable as T.
            return if (parcel == null) DocumentsFlexiDataModel<Serializable>() else DocumentsFlexiDataModel<Serializable>(parcel)
        }

        override fun newArray(size: Int): Array<DocumentsFlexiDataModel<*>?> {
            return arrayOfNulls(size)
        }
    }
}

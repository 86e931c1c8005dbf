/*
 * Holds the observable state for the notification action cells and carries it through a Parcel.
 * The cells read title, message, colours and button state from these fields through data binding,
 * and they call listener on taps. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, after the superclass's own fields, so both lists must change
 * together. listener is not parcelled and is null after a restore.
 */
package nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGNotificationActionModel : SGCellModel {
    val enabled = ObservableBoolean(true)
    val textState = ContentStateModel()
    val title = ObservableField<CharSequence>()
    /**
     * These are default colour resources; SGNotificationAction swaps the title, message and button
     * defaults for blue ones when it binds.
     */
    val titleColor = ObservableInt(R.color.SG_DN_TextColor_Primary)
    val message = ObservableField<CharSequence>()
    val messageColor = ObservableInt(R.color.SG_DN_TextColor_Primary)
    val messageVisible = ObservableBoolean(false)
    val linkUrl = ObservableField<String>()
    val buttonColor = ObservableInt(R.color.SG_DN_TextColor_Tertiary)
    val buttonEnabled = ObservableBoolean(false)
    val actionBackgroundRes =
        ObservableInt(R.drawable.borderless_button_ripple_background_interactive_dn)
    /**
     * Fixed at construction; the cells read these to decide whether the card takes taps and
     * whether the title is linkified.
     */
    val clickable: Boolean
    val linkify: Boolean

    var listener: ActionListener? = null

    constructor(clickable: Boolean = true, linkify: Boolean = false) {
        // Both constructors set the same cellType, so restored models and new models are treated
        // alike.
        cellType = 25
        this.clickable = clickable
        this.linkify = linkify
    }

    constructor(parcel: Parcel) : super(parcel) {
        cellType = 25
        // Booleans travel as ints: 1 reads back as true, and anything else as false.
        enabled.set(parcel.readInt() == 1)
        // CHAR_SEQUENCE_CREATOR pairs with TextUtils.writeToParcel, so title and message keep
        // their parcelable spans.
        title.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        titleColor.set(parcel.readInt())
        message.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        messageColor.set(parcel.readInt())
        messageVisible.set(parcel.readInt() == 1)
        linkUrl.set(parcel.readString())
        buttonEnabled.set(parcel.readInt() == 1)
        buttonColor.set(parcel.readInt())
        actionBackgroundRes.set(parcel.readInt())
        clickable = parcel.readInt() == 1
        linkify = parcel.readInt() == 1
        with(textState) {
            title.set(parcel.readString())
            count.set(parcel.readInt())
            extraCount.set(parcel.readInt())
            subtitle.set(parcel.readString())
            caption.set(parcel.readString())
            label.set(parcel.readString())
            // hasContent is the one flag written as a byte, so it is read back with readByte.
            hasContent.set(parcel.readByte() != 0.toByte())
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The superclass writes first, to match super(parcel) reading first in the restore
        // constructor.
        super.writeToParcel(dest, flags)
        dest.writeInt(if (enabled.get()) 1 else 0)
        TextUtils.writeToParcel(title.get(), dest, flags)
        dest.writeInt(titleColor.get())
        TextUtils.writeToParcel(message.get(), dest, flags)
        dest.writeInt(messageColor.get())
        dest.writeInt(if (messageVisible.get()) 1 else 0)
        dest.writeString(linkUrl.get())
        dest.writeInt(if (buttonEnabled.get()) 1 else 0)
        dest.writeInt(buttonColor.get())
        dest.writeInt(actionBackgroundRes.get())
        dest.writeInt(if (clickable) 1 else 0)
        dest.writeInt(if (linkify) 1 else 0)
        with(textState) {
            dest.writeString(title.get())
            dest.writeInt(count.get())
            dest.writeInt(extraCount.get())
            dest.writeString(subtitle.get())
            dest.writeString(caption.get())
            dest.writeString(label.get())
            dest.writeByte((if (hasContent.get()) 1 else 0).toByte())
        }
    }


    /**
     * The cells call onPrimary for card and button taps and onDismiss for the container tap.
     */
    interface ActionListener {
        fun onPrimary()
        fun onDismiss()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGNotificationActionModel?> =
            object : Parcelable.Creator<SGNotificationActionModel?> {
                override fun createFromParcel(`in`: Parcel): SGNotificationActionModel? {
                    return SGNotificationActionModel(`in`)
                }

                override fun newArray(size: Int): Array<SGNotificationActionModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

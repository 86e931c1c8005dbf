/*
 * Holds the observable state that the detail-switch cell's layout binds to, and saves and restores
 * it through Parcel. Both constructors register a DetailSwitchPropertyListener on switchOn, so
 * toggleSwitch, or any other change to switchOn, reaches that listener. updateTextColor derives
 * textColor from switchOn, highlighted and colorEnabled. writeToParcel and the Parcel constructor
 * must stay in step field by field.
 */
package nz.co.belretro.droidbanking.styleguide.cells.detailswitch

import listeners.CheckedChangeListener
import listeners.DetailSwitchPropertyListener

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import app.binding2.ContentStateModel

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

open class SGCellDetailSwitchModel : SGCellModel {
    val backgroundResource = ObservableInt()
    val sizeVisible = ObservableBoolean()
    val textModel: ContentStateModel = ContentStateModel()
    /**
     * Both image dimensions hold dimension resource ids, not pixel sizes, and neither is written
     * to the parcel.
     */
    val imageWidth: ObservableInt = ObservableInt(R.dimen.SG_Cell_ImageSize)
    val imageHeight: ObservableInt = ObservableInt(R.dimen.SG_Cell_ImageSize)
    val switchOn = ObservableBoolean()
    val switchEnabled = ObservableBoolean(true)
    val caption = ObservableField<String>()
    val captionTextColor = ObservableInt(R.color.SG_Blue)
    val captionTextStyle = ObservableInt()
    val captionAllowWrapping = ObservableBoolean()
    val captionTextSize = ObservableInt()
    val detailTextStyle = ObservableInt()
    /**
     * Starts at the colour that updateTextColor picks for a switch that is off and not
     * highlighted, which matches switchOn's false default.
     */
    val textColor = ObservableInt(R.color.SG_BlueAlpha8)
    val colorEnabled = ObservableBoolean(true)
    val detailAllowWrapping = ObservableBoolean()
    val detailText = ObservableField<String>()
    val detailTextSize = ObservableInt()
    val visibleFlag = ObservableBoolean(true)
    val dividerVisible = ObservableBoolean(false)
    /**
     * A plain field, neither observable nor parcelled, so a restored model starts unhighlighted
     * until enableHighlight is called again.
     */
    var highlighted = false

    init {
        needsFocus = 12
    }

    constructor() : super() {
        switchOn.addOnPropertyChangedCallback(DetailSwitchPropertyListener(this))
    }

    /**
     * Picks one of four colour ids from switchOn and highlighted. For example, on and not
     * highlighted gives SG_MidblueText, while off and highlighted gives SG_DN_TextColor_Light.
     * When colorEnabled is false, textColor keeps whatever it already holds.
     */
    fun updateTextColor() {
        if (colorEnabled.get()) {
            textColor.set(
                if (switchOn.get()) {
                    if (highlighted) {
                        R.color.SG_DN_TextColor_Tertiary
                    } else {
                        R.color.SG_MidblueText
                    }
                } else {
                    if (highlighted) {
                        R.color.SG_DN_TextColor_Light
                    } else {
                        R.color.SG_BlueAlpha8
                    }
                }
            )
        }
    }

    fun enableHighlight() {
        highlighted = true
        // Recomputes at once, so the new highlight shows without waiting for the switch to change.
        updateTextColor()
    }

    /**
     * Not parcelled, so it is null after restoring, and the cell view then attaches no toggle
     * click listener for this model.
     */
    var switchListener: CheckedChangeListener? = null

    fun toggleSwitch() {
        // Flipping always changes the value, so observers of switchOn, including the listener
        // registered in the constructor, are notified on each call.
        switchOn.set(!switchOn.get())
    }

    /**
     * Every value is written in a fixed order that the Parcel constructor reads back, so adding,
     * removing or reordering a field here needs the same change there. Booleans are written as a
     * byte of 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(backgroundResource.get())
        out.writeByte((if (sizeVisible.get()) 1 else 0).toByte())
        out.writeString(textModel.title.get())
        out.writeInt(textModel.count.get())
        out.writeString(textModel.subtitle.get())
        out.writeString(textModel.caption.get())
        out.writeString(textModel.label.get())
        out.writeByte((if (textModel.hasContent.get()) 1 else 0).toByte())
        out.writeByte((if (switchOn.get()) 1 else 0).toByte())
        out.writeByte((if (switchEnabled.get()) 1 else 0).toByte())
        out.writeString(caption.get())
        out.writeInt(captionTextColor.get())
        out.writeInt(captionTextStyle.get())
        out.writeByte((if (captionAllowWrapping.get()) 1 else 0).toByte())
        out.writeInt(captionTextSize.get())
        out.writeByte((if (dividerVisible.get()) 1 else 0).toByte())
        out.writeInt(detailTextStyle.get())
        out.writeByte((if (colorEnabled.get()) 1 else 0).toByte())
        out.writeInt(textColor.get())
        out.writeByte((if (detailAllowWrapping.get()) 1 else 0).toByte())
        out.writeString(detailText.get())
        out.writeInt(detailTextSize.get())
        out.writeByte((if (visibleFlag.get()) 1 else 0).toByte())
    }

    /**
     * Reads in exactly the order writeToParcel wrote, starting after whatever the superclass
     * constructor consumed.
     */
    constructor(`in`: Parcel) : super(`in`) {
        backgroundResource.set(`in`.readInt())
        sizeVisible.set(`in`.readByte().toInt() != 0)
        textModel.title.set(`in`.readString())
        textModel.count.set(`in`.readInt())
        textModel.subtitle.set(`in`.readString())
        textModel.caption.set(`in`.readString())
        textModel.label.set(`in`.readString())
        textModel.hasContent.set(`in`.readByte().toInt() != 0)
        switchOn.set(`in`.readByte().toInt() != 0)
        switchEnabled.set(`in`.readByte().toInt() != 0)
        caption.set(`in`.readString())
        captionTextColor.set(`in`.readInt())
        captionTextStyle.set(`in`.readInt())
        captionAllowWrapping.set(`in`.readByte().toInt() != 0)
        captionTextSize.set(`in`.readInt())
        dividerVisible.set(`in`.readByte().toInt() != 0)
        detailTextStyle.set(`in`.readInt())
        colorEnabled.set(`in`.readByte().toInt() != 0)
        textColor.set(`in`.readInt())
        detailAllowWrapping.set(`in`.readByte().toInt() != 0)
        detailText.set(`in`.readString())
        detailTextSize.set(`in`.readInt())
        visibleFlag.set(`in`.readByte().toInt() != 0)
        // Registered only after switchOn is restored, so setting the saved value does not notify
        // DetailSwitchPropertyListener.
        switchOn.addOnPropertyChangedCallback(DetailSwitchPropertyListener(this))
    }

    companion object {
        /**
         * Parcel needs this field to rebuild the type; createFromParcel delegates to the Parcel
         * constructor.
         */
        @JvmField val CREATOR: Parcelable.Creator<SGCellDetailSwitchModel?> =
            object : Parcelable.Creator<SGCellDetailSwitchModel?> {
                override fun createFromParcel(`in`: Parcel): SGCellDetailSwitchModel {
                    return SGCellDetailSwitchModel(`in`)
                }

                override fun newArray(size: Int): Array<SGCellDetailSwitchModel?> {
                    // Returns an array of the requested size whose slots all start as null.
                    return arrayOfNulls(size)
                }
            }
    }
}

/*
 * Holds the bindable state of a radio-button cell and derives part of its look from a few inputs.
 * updateStyles maps darkMode to a background colour resource and a set of text types, and maps
 * fullWidth, description, helperText and valueText to the split widths, the divider and the
 * hasDescription/hasHelperText/hasValue flags. Callbacks on those four observable inputs re-run
 * updateStyles whenever one of them changes. Both constructors set mMaxId, register the callbacks
 * and then call updateStyles, in that order. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package nz.co.belretro.droidbanking.styleguide.cells.radio

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.SGParcelableOnClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

/**
 * A Parcelable cell model whose observable fields are read by data-binding layouts, so setting a
 * field updates the bound view.
 */
open class SGCellRadioModel : SGCellModel {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SGCellRadioModel> {
            override fun createFromParcel(parcel: Parcel): SGCellRadioModel =
                    SGCellRadioModel(parcel)

            override fun newArray(size: Int): Array<SGCellRadioModel?> = arrayOfNulls(size)
        }
    }

    val checked = ObservableBoolean()
    /**
     * Holds a colour resource id such as R.color.SG_White, not a resolved colour int.
     */
    val backgroundColor = ObservableInt()
    val label = ObservableField<String>()
    val labelVisible = ObservableBoolean(true)
    val textColor = ObservableInt()
    val labelTextStyle = ObservableInt()
    val titleType = ObservableField<SGTextType>(SGTextType.SGTextName)
    val visible = ObservableBoolean()
    val textSize = ObservableInt()
    val showDivider = ObservableBoolean(true)
    val subtitle = ObservableField<String>()
    val subtitleColor = ObservableInt()
    val subtitleSize = ObservableInt()
    val valueType = ObservableField<SGTextType>(SGTextType.SGTextValue)
    val valueColor = ObservableInt()
    val valueText = ObservableField<Spannable>()
    val valueSize = ObservableInt()
    val valueTextStyle = ObservableInt()
    val descriptionType = ObservableField<SGTextType>(SGTextType.SGTextDescriptionSmall)
    val descriptionColor = ObservableInt()
    val hasValue = ObservableBoolean()
    val hasDescription = ObservableBoolean()
    val description = ObservableField<String>()
    val labelColor = ObservableInt()
    val descriptionTextStyle = ObservableInt()
    val labelType = ObservableField<SGTextType>(SGTextType.SGTextName)
    val labelMargin = ObservableInt()
    val helperText = ObservableField<Spannable>()
    val hasHelperText = ObservableBoolean()
    /**
     * Holds a dimension resource id chosen by updateStyles, not a pixel width; rightSplitWidth
     * works the same way.
     */
    val leftSplitWidth = ObservableInt()
    val rightSplitWidth = ObservableInt()
    val topPadding = ObservableInt()
    val bottomPadding = ObservableInt()
    val trailingType = ObservableField<SGTextType>(SGTextType.SGTextDescriptionSmall)
    val startMargin = ObservableInt()
    val endMargin = ObservableInt()
    val enabled = ObservableBoolean()
    val fullWidth = ObservableBoolean()
    val actionStyle = ActionStyle()
    /**
     * A plain var, not observable, so assigning it directly restyles nothing until updateStyles
     * runs; enableDarkMode does both.
     */
    var darkMode = false
    var clickListener: SGParcelableOnClickListener? = null
    /**
     * Records that updateStyles itself hid the divider for full width, so leaving full width
     * restores only that divider and not one the caller turned off.
     */
    private var dividerHiddenByFullWidth = false

    constructor() {
        mMaxId = 13
        registerCallbacks()
        updateStyles()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass part; any
     * change to one side must be mirrored in the other.
     */
    constructor(parcel: Parcel) : super(parcel) {
        darkMode = parcel.readByte() != 0.toByte()
        backgroundColor.set(parcel.readInt())
        // readString()!! throws on a null name, and valueOf throws if the name is not an
        // SGTextType constant.
        titleType.set(SGTextType.valueOf(parcel.readString()!!))
        valueType.set(SGTextType.valueOf(parcel.readString()!!))
        descriptionType.set(SGTextType.valueOf(parcel.readString()!!))
        labelType.set(SGTextType.valueOf(parcel.readString()!!))
        trailingType.set(SGTextType.valueOf(parcel.readString()!!))
        checked.set(parcel.readByte() != 0.toByte())
        enabled.set(parcel.readByte() != 0.toByte())
        fullWidth.set(parcel.readByte() != 0.toByte())
        label.set(parcel.readString())
        textColor.set(parcel.readInt())
        labelTextStyle.set(parcel.readInt())
        visible.set(parcel.readByte() != 0.toByte())
        textSize.set(parcel.readInt())
        showDivider.set(parcel.readByte() != 0.toByte())
        subtitle.set(parcel.readString())
        subtitleColor.set(parcel.readInt())
        subtitleSize.set(parcel.readInt())
        valueColor.set(parcel.readInt())
        valueText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) as Spannable?)
        hasValue.set(parcel.readByte() != 0.toByte())
        valueSize.set(parcel.readInt())
        valueTextStyle.set(parcel.readInt())
        descriptionColor.set(parcel.readInt())
        hasDescription.set(parcel.readByte() != 0.toByte())
        description.set(parcel.readString())
        labelColor.set(parcel.readInt())
        descriptionTextStyle.set(parcel.readInt())
        labelMargin.set(parcel.readInt())
        helperText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) as Spannable?)
        hasHelperText.set(parcel.readByte() != 0.toByte())
        leftSplitWidth.set(parcel.readInt())
        rightSplitWidth.set(parcel.readInt())
        topPadding.set(parcel.readInt())
        bottomPadding.set(parcel.readInt())
        startMargin.set(parcel.readInt())
        endMargin.set(parcel.readInt())
        // The class loader of SGParcelableOnClickListener is passed so the listener's concrete
        // class can be found when unparcelling.
        clickListener = parcel.readParcelable<SGParcelableOnClickListener>(SGParcelableOnClickListener::class.java.classLoader)
        mMaxId = 13
        // Runs after every field is read, so updateStyles overwrites the parcelled background and
        // text types from darkMode, and recomputes the flags from the restored texts.
        registerCallbacks()
        updateStyles()
    }

    /**
     * Each call adds new callback objects, so calling it again beyond the constructors would run
     * updateStyles more than once per change.
     */
    fun registerCallbacks() {
        description.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateStyles()
            }
        })

        helperText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateStyles()
            }
        })

        valueText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateStyles()
            }
        })

        // Only these four fields trigger a restyle; changing darkMode directly or changing
        // showDivider does not.
        fullWidth.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateStyles()
            }
        })
    }

    /**
     * Only sets checked; open so a subclass can add behaviour.
     */
    open fun check() {
        checked.set(true)
    }

    fun enableDarkMode() {
        darkMode = true
        updateStyles()
    }

    /**
     * Sets styles from darkMode first, then the layout, then the content flags.
     */
    fun updateStyles() {
        if (!darkMode) {
            backgroundColor.set(R.color.SG_White)
            titleType.set(SGTextType.SGTextName)
            valueType.set(SGTextType.SGTextValue)
            descriptionType.set(SGTextType.SGTextDescriptionSmall)
            labelType.set(SGTextType.SGTextName)
            trailingType.set(SGTextType.SGTextDescriptionSmall)
        } else {
            backgroundColor.set(R.color.SG_DN_Background_Primary)
            titleType.set(SGTextType.SGTextNameDn)
            valueType.set(SGTextType.SGTextValueDn)
            descriptionType.set(SGTextType.SGTextDescriptionSmallDn)
            labelType.set(SGTextType.SGTextNameDn)
            trailingType.set(SGTextType.SGTextDescriptionSmallDn)
        }

        // Example: fullWidth true hides the divider and sets the marker; when fullWidth goes back
        // to false, this branch shows the divider and clears the marker. A divider the caller hid
        // while not full width stays hidden because the marker is false.
        if (!fullWidth.get() && dividerHiddenByFullWidth) {
            showDivider.set(true)
            dividerHiddenByFullWidth = false
        }
        // Full width forces hasDescription false and both splits to the full size, even when a
        // description is present.
        if (fullWidth.get()) {
            hasDescription.set(false)
            showDivider.set(false)
            dividerHiddenByFullWidth = true
            leftSplitWidth.set(R.dimen.SG_ViewSplit_Full)
            rightSplitWidth.set(R.dimen.SG_ViewSplit_Full)
            // Full width leaves the helper text and value flags as they are
            return
        } else if (description.get() != null && description.get()!!.isNotEmpty()) {
            // A non-empty description gets a small left split and a large right split; a null or
            // empty one falls to the medium/medium split below.
            hasDescription.set(true)
            leftSplitWidth.set(R.dimen.SG_ViewSplit_Small)
            rightSplitWidth.set(R.dimen.SG_ViewSplit_Large)
        } else {
            hasDescription.set(false)
            leftSplitWidth.set(R.dimen.SG_ViewSplit_Medium)
            rightSplitWidth.set(R.dimen.SG_ViewSplit_Medium)
        }

        // Null and empty helper text both clear the flag.
        if (helperText.get() != null && helperText.get()!!.isNotEmpty()) {
            hasHelperText.set(true)
        } else {
            hasHelperText.set(false)
        }

        // Example: valueText set to an empty Spannable gives hasValue false, the same as null.
        if (valueText.get() != null && valueText.get()!!.isNotEmpty()) {
            hasValue.set(true)
        } else {
            hasValue.set(false)
        }
    }

    /**
     * Writes the superclass part first, then this class's fields in the order the Parcel
     * constructor reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeByte(if (darkMode) 1.toByte() else 0.toByte())
        out.writeInt(backgroundColor.get())
        // get()!! throws if a text type field has been set to null.
        out.writeString(titleType.get()!!.name)
        out.writeString(valueType.get()!!.name)
        out.writeString(descriptionType.get()!!.name)
        out.writeString(labelType.get()!!.name)
        out.writeString(trailingType.get()!!.name)
        out.writeByte(if (checked.get()) 1.toByte() else 0.toByte())
        out.writeByte(if (enabled.get()) 1.toByte() else 0.toByte())
        out.writeByte(if (fullWidth.get()) 1.toByte() else 0.toByte())
        out.writeString(label.get())
        out.writeInt(textColor.get())
        out.writeInt(labelTextStyle.get())
        out.writeByte(if (visible.get()) 1.toByte() else 0.toByte())
        out.writeInt(textSize.get())
        out.writeByte(if (showDivider.get()) 1.toByte() else 0.toByte())
        out.writeString(subtitle.get())
        out.writeInt(subtitleColor.get())
        out.writeInt(subtitleSize.get())
        out.writeInt(valueColor.get())
        // TextUtils.writeToParcel keeps the spans of the Spannable and accepts null, which the
        // Parcel constructor reads back through CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(valueText.get(), out, flags)
        out.writeByte(if (hasValue.get()) 1.toByte() else 0.toByte())
        out.writeInt(valueSize.get())
        out.writeInt(valueTextStyle.get())
        out.writeInt(descriptionColor.get())
        out.writeByte(if (hasDescription.get()) 1.toByte() else 0.toByte())
        out.writeString(description.get())
        out.writeInt(labelColor.get())
        out.writeInt(descriptionTextStyle.get())
        out.writeInt(labelMargin.get())
        TextUtils.writeToParcel(helperText.get(), out, flags)
        out.writeByte(if (hasHelperText.get()) 1.toByte() else 0.toByte())
        out.writeInt(leftSplitWidth.get())
        out.writeInt(rightSplitWidth.get())
        out.writeInt(topPadding.get())
        out.writeInt(bottomPadding.get())
        out.writeInt(startMargin.get())
        out.writeInt(endMargin.get())
        // flags is passed through to the listener's own writeToParcel.
        out.writeParcelable(clickListener, flags)
    }

    /**
     * Groups action styling with its own defaults; none of it is parcelled or changed by
     * updateStyles, so it keeps its defaults after a parcel round trip and in dark mode.
     */
    class ActionStyle {
        /**
         * Holds a colour resource id, defaulting to the dark-mode action colour whether or not
         * darkMode is set.
         */
        val textColor: ObservableInt = ObservableInt(R.color.SG_DN_TextColor_Action)
        val showAction: ObservableBoolean = ObservableBoolean(true)
        val enabled: ObservableBoolean = ObservableBoolean(true)
    }

}

/*
 * Keeps a twelve-view radio cell layout in step with an SGCellRadioModel whose properties are
 * separate observable fields. setRadioModel and onFieldChange only OR bits into mDirtyFlags under
 * a lock and then ask for a rebind. executeBindings later takes and clears those bits,
 * re-registers and reads only the observables whose bits are set, then pushes each value to its
 * views through binding adapters. Local field ids 0 to 35 tie together three places that must stay
 * aligned: the updateRegistration id, the onFieldChange case, and the bit 1 shl id tested in
 * executeBindings. A model swap or invalidateAll sets a bit that every mask includes, so
 * everything is re-read and rebound.
 */
package app.databinding5

import android.content.res.ColorStateList
import android.text.Spannable
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.text.TextTypeBindingAdapter
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Receives the twelve views that mapBindings found and passes eleven of them to RadioCellBinding
 * by array index. Index 2, the ConstraintLayout, is kept in this class instead. Each cast index
 * must match the slot mapBindings fills for that view; a wrong index either fails the cast or
 * wires the wrong view.
 */
@Suppress("SENSELESS_COMPARISON")
class SgCellRadioBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<out Any?>) :
    RadioCellBinding(bindingComponent, root, bindings[4] as Guideline, bindings[7] as Guideline, bindings[1] as RadioButton, bindings[3] as SGTextView, bindings[11] as SGTextView, bindings[0] as RelativeLayout, bindings[6] as SGTextView, bindings[5] as SGTextView, bindings[9] as SGTextView, bindings[
        8
    ] as SGTextView, bindings[10] as SGTextView
) {
    // One bit per observed model field (0..35), bit 36 for the model variable, bit 37 for invalidateAll
    @JvmField
    var mDirtyFlags = -1.toLong()
    /**
     * Holds the view at index 2 of the mapped array, assigned in init rather than passed to the
     * superclass. Its visibility follows the inverse of the model's enabled flag.
     */
    @JvmField
    val constraintLayout: ConstraintLayout

    /**
     * Runs after RadioCellBinding's constructor, so the inherited view properties are already
     * assigned here. Each view's tag, which mapBindings used to locate it, is reset to null.
     */
    init {
        topGuideline.tag = null
        bottomGuideline.tag = null
        radioButton.tag = null
        constraintLayout = bindings[2] as ConstraintLayout
        constraintLayout.tag = null
        titleText.tag = null
        subtitleText.tag = null
        container.tag = null
        labelText.tag = null
        valueText.tag = null
        detailText.tag = null
        amountText.tag = null
        footerText.tag = null
        // Stores this binding on the root view so that library lookups starting from the view can
        // return it.
        setRootTag(root)
        // Replaces the initial all-ones value of mDirtyFlags with bit 37 alone. Every mask in
        // executeBindings still matches that bit, so the first pass binds every view.
        invalidateAll()
    }

    /**
     * mapBindings walks root and fills a 12-slot array, one slot per bound view, which the primary
     * constructor then indexes. The two null arguments supply no included layouts and no id-only
     * views.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null))

    /**
     * Swaps the model without reading it. The new reference is stored, bit 36 marks every
     * observable for re-registration against it, property id 4 (the id setVariable accepts) is
     * announced, and a rebind is requested. A null model is accepted; the next executeBindings
     * then drops all registrations and binds default values.
     */
    override fun setRadioModel(radioModel: SGCellRadioModel?) {
        this.radioModel = radioModel
        // The write is locked because executeBindings reads and clears the same field under the
        // same lock.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000000000L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Works in two phases. First, for each set bit, it re-registers that observable and reads it
     * into a local; then it applies only the locals whose bits are set. Locals start at 0, false
     * or null, and those are the values bound when the model or a field is null. Example: after
     * only checked changes, localDirtyFlags is 0x80000, only the checked read runs, and only
     * setChecked is called on radioButton.
     */
    public override fun executeBindings() {
        val localDirtyFlags: Long
        // Snapshot and clear happen together under the lock. A change that arrives while the views
        // are being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            localDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var descriptionTypeModelGet: SGTextType? = null
        var textSizeModelGet = 0
        var subtitleModelGet: String? = null
        var subtitleColorModelGet = 0
        var descriptionModelGet: String? = null
        var valueTypeModelGet: SGTextType? = null
        var actionStyleShowActionGet = false
        var backgroundColorModelGet = 0
        var labelTypeModelGet: SGTextType? = null
        var actionStyleTextColorGet = 0
        var endMarginModelGet = 0
        var valueTextModelGet: Spannable? = null
        var titleTypeModelGet: SGTextType? = null
        var labelPaddingModelGet = 0
        var textColorModelGet = 0
        var labelColorModelGet = 0
        var subtitleSizeModelGet = 0
        var leftSplitWidthModelGet = 0
        var helperTextModelGet: Spannable? = null
        var descriptionColorModelGet = 0
        var checkedModelGet = false
        var enabledModelGet = false
        var notEnabledModelGet = false
        var valueSizeModelGet = 0
        var hasValueModelGet = false
        var topPaddingModelGet = 0
        var labelVisibleModelGet = false
        var trailingTypeModelGet: SGTextType? = null
        var visibleModelGet = false
        var valueColorModelGet = 0
        var labelModelGet: String? = null
        var valueMarginModelGet = 0
        var rightSplitWidthModelGet = 0
        var labelSizeModelGet = 0
        var bottomPaddingModelGet = 0
        var labelMarginModelGet = 0
        var startMarginModelGet = 0
        val radioModel = radioModel
        // 0x3fffffffff covers bits 0 through 37, so the read phase is skipped only when no bit is
        // set.
        if (localDirtyFlags and 0x3fffffffffL != 0L) {
            // Each block's mask is its own field bit plus bits 36 and 37; for descriptionType that
            // is 0x1 or 0x3000000000, giving 0x3000000001.
            if (localDirtyFlags and 0x3000000001L != 0L) {
                var descriptionTypeModel: ObservableField<SGTextType>? = null
                if (radioModel != null) {
                    descriptionTypeModel = radioModel.descriptionType
                }
                // updateRegistration moves the listener for local id 0 onto the current
                // observable, or drops it when that is null. Later set() calls on the observable
                // then arrive in onFieldChange with id 0.
                updateRegistration(0, descriptionTypeModel)
                if (descriptionTypeModel != null) {
                    descriptionTypeModelGet = descriptionTypeModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000002L != 0L) {
                var textSizeModel: ObservableInt? = null
                if (radioModel != null) {
                    textSizeModel = radioModel.textSize
                }
                updateRegistration(1, textSizeModel)
                if (textSizeModel != null) {
                    textSizeModelGet = textSizeModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000004L != 0L) {
                var subtitleModel: ObservableField<String>? = null
                if (radioModel != null) {
                    subtitleModel = radioModel.subtitle
                }
                updateRegistration(2, subtitleModel)
                if (subtitleModel != null) {
                    subtitleModelGet = subtitleModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000008L != 0L) {
                var subtitleColorModel: ObservableInt? = null
                if (radioModel != null) {
                    subtitleColorModel = radioModel.subtitleColor
                }
                updateRegistration(3, subtitleColorModel)
                if (subtitleColorModel != null) {
                    subtitleColorModelGet = subtitleColorModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000010L != 0L) {
                var descriptionModel: ObservableField<String>? = null
                if (radioModel != null) {
                    descriptionModel = radioModel.description
                }
                updateRegistration(4, descriptionModel)
                if (descriptionModel != null) {
                    descriptionModelGet = descriptionModel.get()
                }
            }
            // Bit 5 does not appear between description and valueType because showAction belongs
            // to the nested actionStyle and is read in the combined block further down.
            if (localDirtyFlags and 0x3000000040L != 0L) {
                var valueTypeModel: ObservableField<SGTextType>? = null
                if (radioModel != null) {
                    valueTypeModel = radioModel.valueType
                }
                updateRegistration(6, valueTypeModel)
                if (valueTypeModel != null) {
                    valueTypeModelGet = valueTypeModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000080L != 0L) {
                var backgroundColorModel: ObservableInt? = null
                if (radioModel != null) {
                    backgroundColorModel = radioModel.backgroundColor
                }
                updateRegistration(7, backgroundColorModel)
                if (backgroundColorModel != null) {
                    backgroundColorModelGet = backgroundColorModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000100L != 0L) {
                var labelTypeModel: ObservableField<SGTextType>? = null
                if (radioModel != null) {
                    labelTypeModel = radioModel.labelType
                }
                updateRegistration(8, labelTypeModel)
                if (labelTypeModel != null) {
                    labelTypeModelGet = labelTypeModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000200L != 0L) {
                var endMarginModel: ObservableInt? = null
                if (radioModel != null) {
                    endMarginModel = radioModel.endMargin
                }
                updateRegistration(9, endMarginModel)
                if (endMarginModel != null) {
                    endMarginModelGet = endMarginModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000400L != 0L) {
                var valueTextModel: ObservableField<Spannable>? = null
                if (radioModel != null) {
                    valueTextModel = radioModel.valueText
                }
                updateRegistration(10, valueTextModel)
                if (valueTextModel != null) {
                    valueTextModelGet = valueTextModel.get()
                }
            }
            if (localDirtyFlags and 0x3000000800L != 0L) {
                var titleTypeModel: ObservableField<SGTextType>? = null
                if (radioModel != null) {
                    titleTypeModel = radioModel.titleType
                }
                updateRegistration(11, titleTypeModel)
                if (titleTypeModel != null) {
                    titleTypeModelGet = titleTypeModel.get()
                }
            }
            if (localDirtyFlags and 0x3000001000L != 0L) {
                var labelPaddingModel: ObservableInt? = null
                if (radioModel != null) {
                    labelPaddingModel = radioModel.labelTextStyle
                }
                // The value registered under id 12 comes from labelTextStyle; it is later passed
                // to setTextStyle on titleText and subtitleText.
                updateRegistration(12, labelPaddingModel)
                if (labelPaddingModel != null) {
                    labelPaddingModelGet = labelPaddingModel.get()
                }
            }
            if (localDirtyFlags and 0x3000002000L != 0L) {
                var textColorModel: ObservableInt? = null
                if (radioModel != null) {
                    textColorModel = radioModel.textColor
                }
                updateRegistration(13, textColorModel)
                if (textColorModel != null) {
                    textColorModelGet = textColorModel.get()
                }
            }
            if (localDirtyFlags and 0x3000004000L != 0L) {
                var labelColorModel: ObservableInt? = null
                if (radioModel != null) {
                    labelColorModel = radioModel.labelColor
                }
                updateRegistration(14, labelColorModel)
                if (labelColorModel != null) {
                    labelColorModelGet = labelColorModel.get()
                }
            }
            if (localDirtyFlags and 0x3000008000L != 0L) {
                var subtitleSizeModel: ObservableInt? = null
                if (radioModel != null) {
                    subtitleSizeModel = radioModel.subtitleSize
                }
                updateRegistration(15, subtitleSizeModel)
                if (subtitleSizeModel != null) {
                    subtitleSizeModelGet = subtitleSizeModel.get()
                }
            }
            if (localDirtyFlags and 0x3000010000L != 0L) {
                var leftSplitWidthModel: ObservableInt? = null
                if (radioModel != null) {
                    leftSplitWidthModel = radioModel.leftSplitWidth
                }
                updateRegistration(16, leftSplitWidthModel)
                if (leftSplitWidthModel != null) {
                    leftSplitWidthModelGet = leftSplitWidthModel.get()
                }
            }
            if (localDirtyFlags and 0x3000020000L != 0L) {
                var helperTextModel: ObservableField<Spannable>? = null
                if (radioModel != null) {
                    helperTextModel = radioModel.helperText
                }
                updateRegistration(17, helperTextModel)
                if (helperTextModel != null) {
                    helperTextModelGet = helperTextModel.get()
                }
            }
            if (localDirtyFlags and 0x3000040000L != 0L) {
                var descriptionColorModel: ObservableInt? = null
                if (radioModel != null) {
                    descriptionColorModel = radioModel.descriptionColor
                }
                updateRegistration(18, descriptionColorModel)
                if (descriptionColorModel != null) {
                    descriptionColorModelGet = descriptionColorModel.get()
                }
            }
            if (localDirtyFlags and 0x3000080000L != 0L) {
                var checkedModel: ObservableBoolean? = null
                if (radioModel != null) {
                    checkedModel = radioModel.checked
                }
                updateRegistration(19, checkedModel)
                if (checkedModel != null) {
                    checkedModelGet = checkedModel.get()
                }
            }
            if (localDirtyFlags and 0x3000100000L != 0L) {
                var enabledModel: ObservableBoolean? = null
                if (radioModel != null) {
                    enabledModel = radioModel.enabled
                }
                updateRegistration(20, enabledModel)
                if (enabledModel != null) {
                    enabledModelGet = enabledModel.get()
                }
                // Derived outside the null check. With no model or no enabled field,
                // enabledModelGet stays false and notEnabledModelGet becomes true.
                notEnabledModelGet = !enabledModelGet
            }
            // Bit 21 is skipped here because actionStyle.textColor is registered in the combined
            // action-style block.
            if (localDirtyFlags and 0x3000400000L != 0L) {
                var valueSizeModel: ObservableInt? = null
                if (radioModel != null) {
                    valueSizeModel = radioModel.valueSize
                }
                updateRegistration(22, valueSizeModel)
                if (valueSizeModel != null) {
                    valueSizeModelGet = valueSizeModel.get()
                }
            }
            if (localDirtyFlags and 0x3000800000L != 0L) {
                var hasValueModel: ObservableBoolean? = null
                if (radioModel != null) {
                    hasValueModel = radioModel.hasValue
                }
                updateRegistration(23, hasValueModel)
                if (hasValueModel != null) {
                    hasValueModelGet = hasValueModel.get()
                }
            }
            if (localDirtyFlags and 0x3001000000L != 0L) {
                var topPaddingModel: ObservableInt? = null
                if (radioModel != null) {
                    topPaddingModel = radioModel.topPadding
                }
                updateRegistration(24, topPaddingModel)
                if (topPaddingModel != null) {
                    topPaddingModelGet = topPaddingModel.get()
                }
            }
            if (localDirtyFlags and 0x3002000000L != 0L) {
                var labelVisibleModel: ObservableBoolean? = null
                if (radioModel != null) {
                    labelVisibleModel = radioModel.labelVisible
                }
                updateRegistration(25, labelVisibleModel)
                if (labelVisibleModel != null) {
                    labelVisibleModelGet = labelVisibleModel.get()
                }
            }
            if (localDirtyFlags and 0x3004000000L != 0L) {
                var trailingTypeModel: ObservableField<SGTextType>? = null
                if (radioModel != null) {
                    trailingTypeModel = radioModel.trailingType
                }
                updateRegistration(26, trailingTypeModel)
                if (trailingTypeModel != null) {
                    trailingTypeModelGet = trailingTypeModel.get()
                }
            }
            if (localDirtyFlags and 0x3008000000L != 0L) {
                var visibleModel: ObservableBoolean? = null
                if (radioModel != null) {
                    visibleModel = radioModel.visible
                }
                updateRegistration(27, visibleModel)
                if (visibleModel != null) {
                    visibleModelGet = visibleModel.get()
                }
            }
            if (localDirtyFlags and 0x3010000000L != 0L) {
                var valueColorModel: ObservableInt? = null
                if (radioModel != null) {
                    valueColorModel = radioModel.valueColor
                }
                updateRegistration(28, valueColorModel)
                if (valueColorModel != null) {
                    valueColorModelGet = valueColorModel.get()
                }
            }
            if (localDirtyFlags and 0x3020000000L != 0L) {
                var labelModel: ObservableField<String>? = null
                if (radioModel != null) {
                    labelModel = radioModel.label
                }
                updateRegistration(29, labelModel)
                if (labelModel != null) {
                    labelModelGet = labelModel.get()
                }
            }
            if (localDirtyFlags and 0x3040000000L != 0L) {
                var valueMarginModel: ObservableInt? = null
                if (radioModel != null) {
                    valueMarginModel = radioModel.valueTextStyle
                }
                // Id 30 is fed from valueTextStyle and ends up in detailText.setTextStyle.
                updateRegistration(30, valueMarginModel)
                if (valueMarginModel != null) {
                    valueMarginModelGet = valueMarginModel.get()
                }
            }
            if (localDirtyFlags and 0x3080000000L != 0L) {
                var rightSplitWidthModel: ObservableInt? = null
                if (radioModel != null) {
                    rightSplitWidthModel = radioModel.rightSplitWidth
                }
                updateRegistration(31, rightSplitWidthModel)
                if (rightSplitWidthModel != null) {
                    rightSplitWidthModelGet = rightSplitWidthModel.get()
                }
            }
            if (localDirtyFlags and 0x3100000000L != 0L) {
                var labelSizeModel: ObservableInt? = null
                if (radioModel != null) {
                    labelSizeModel = radioModel.descriptionTextStyle
                }
                // Id 32 is fed from descriptionTextStyle and is applied through
                // valueText.setTextStyle.
                updateRegistration(32, labelSizeModel)
                if (labelSizeModel != null) {
                    labelSizeModelGet = labelSizeModel.get()
                }
            }
            if (localDirtyFlags and 0x3200000000L != 0L) {
                var bottomPaddingModel: ObservableInt? = null
                if (radioModel != null) {
                    bottomPaddingModel = radioModel.bottomPadding
                }
                updateRegistration(33, bottomPaddingModel)
                if (bottomPaddingModel != null) {
                    bottomPaddingModelGet = bottomPaddingModel.get()
                }
            }
            if (localDirtyFlags and 0x3400000000L != 0L) {
                var labelMarginModel: ObservableInt? = null
                if (radioModel != null) {
                    labelMarginModel = radioModel.labelMargin
                }
                updateRegistration(34, labelMarginModel)
                if (labelMarginModel != null) {
                    labelMarginModelGet = labelMarginModel.get()
                }
            }
            // 0x3000200020 combines bits 5 and 21 with bits 36 and 37. actionStyle is therefore
            // fetched once when either of its two observables changed, and the inner checks
            // refresh only the one whose bit is set.
            if (localDirtyFlags and 0x3000200020L != 0L) {
                var actionStyle: SGCellRadioModel.ActionStyle? = null
                if (radioModel != null) {
                    actionStyle = radioModel.actionStyle
                }
                if (localDirtyFlags and 0x3000000020L != 0L) {
                    var actionStyleShowAction: ObservableBoolean? = null
                    if (actionStyle != null) {
                        actionStyleShowAction = actionStyle.showAction
                    }
                    updateRegistration(5, actionStyleShowAction)
                    if (actionStyleShowAction != null) {
                        actionStyleShowActionGet = actionStyleShowAction.get()
                    }
                }
                // The mask works out to 0x3000200000: bit 21 plus the model and invalidate bits.
                if (localDirtyFlags and (0x3000000000L or 0x200000L) != 0L) {
                    var actionStyleTextColor: ObservableInt? = null
                    if (actionStyle != null) {
                        actionStyleTextColor = actionStyle.textColor
                    }
                    updateRegistration(21, actionStyleTextColor)
                    if (actionStyleTextColor != null) {
                        actionStyleTextColorGet = actionStyleTextColor.get()
                    }
                }
            }
            // startMargin uses id 35 and bit 0x800000000, the highest field bit, just below the
            // model bit.
            if (localDirtyFlags and 0x3800000000L != 0L) {
                var startMarginModel: ObservableInt? = null
                if (radioModel != null) {
                    startMarginModel = radioModel.startMargin
                }
                updateRegistration(35, startMarginModel)
                if (startMarginModel != null) {
                    startMarginModelGet = startMarginModel.get()
                }
            }
        }
        // The two guidelines are driven by the two split-width ints: topGuideline by
        // leftSplitWidth and bottomGuideline by rightSplitWidth.
        if (localDirtyFlags and 0x3000010000L != 0L) {
            ViewBindingAdapters.bindConstraintGuidePercent(topGuideline, leftSplitWidthModelGet)
        }
        if (localDirtyFlags and 0x3080000000L != 0L) {
            ViewBindingAdapters.bindConstraintGuidePercent(bottomGuideline, rightSplitWidthModelGet)
        }
        if (localDirtyFlags and (0x3000000000L or 0x200000L) != 0L) {
            val radioButtonButtonTintView: RadioButton = radioButton
            // Tinting happens only for a positive value, which is passed to ContextCompat.getColor
            // as a colour resource id. A 0, the default when actionStyle or its textColor is null,
            // leaves whatever tint the button already has instead of clearing it.
            if (actionStyleTextColorGet > 0) {
                radioButtonButtonTintView.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(radioButtonButtonTintView.context, actionStyleTextColorGet))
            }
        }
        if (localDirtyFlags and 0x3000080000L != 0L) {
            CompoundButtonBindingAdapter.setChecked(radioButton, checkedModelGet)
        }
        // radioButton's enabled state follows actionStyle.showAction, not the model's enabled
        // flag. With no actionStyle the local stays false, so the button is disabled.
        if (localDirtyFlags and 0x3000000020L != 0L) {
            radioButton.isEnabled = actionStyleShowActionGet
        }
        if (localDirtyFlags and 0x3000100000L != 0L) {
            // The enabled flag splits visibility. constraintLayout gets the inverse, while
            // subtitleText and footerText get the flag itself, so one bit 20 change flips all
            // three.
            ViewBindingAdapters.bindVisibility(constraintLayout, notEnabledModelGet)
            ViewBindingAdapters.bindVisibility(subtitleText, enabledModelGet)
            ViewBindingAdapters.bindVisibility(footerText, enabledModelGet)
        }
        if (localDirtyFlags and 0x3000000800L != 0L) {
            // titleText and subtitleText receive identical values from every block that touches
            // them, so a change meant for one always reaches both.
            TextTypeBindingAdapter.bindTextType(titleText, titleTypeModelGet)
            TextTypeBindingAdapter.bindTextType(subtitleText, titleTypeModelGet)
        }
        if (localDirtyFlags and 0x3020000000L != 0L) {
            TextViewBindingAdapter.setText(titleText, labelModelGet)
            TextViewBindingAdapter.setText(subtitleText, labelModelGet)
        }
        if (localDirtyFlags and 0x3000001000L != 0L) {
            titleText.setTextStyle(labelPaddingModelGet)
            subtitleText.setTextStyle(labelPaddingModelGet)
        }
        if (localDirtyFlags and 0x3008000000L != 0L) {
            titleText.setAllowWrapping(visibleModelGet)
            subtitleText.setAllowWrapping(visibleModelGet)
        }
        if (localDirtyFlags and 0x3000000002L != 0L) {
            ViewBindingAdapters.bindOptionalTextSize(titleText, textSizeModelGet)
            ViewBindingAdapters.bindOptionalTextSize(subtitleText, textSizeModelGet)
        }
        if (localDirtyFlags and 0x3000002000L != 0L) {
            titleText.setTextColourResource(textColorModelGet)
            subtitleText.setTextColourResource(textColorModelGet)
        }
        // setBackgroundResource treats the int as a resource id. The 0 left by a null model or
        // field removes the background.
        if (localDirtyFlags and 0x3000000080L != 0L) {
            container.setBackgroundResource(backgroundColorModelGet)
        }
        if (localDirtyFlags and 0x3004000000L != 0L) {
            // labelText is configured from fields with other names: trailingType sets its text
            // type, helperText its text, bottomPadding its text style, endMargin its max lines,
            // startMargin its optional text size and topPadding its colour resource.
            TextTypeBindingAdapter.bindTextType(labelText, trailingTypeModelGet)
        }
        if (localDirtyFlags and 0x3000020000L != 0L) {
            TextViewBindingAdapter.setText(labelText, helperTextModelGet)
        }
        if (localDirtyFlags and 0x3200000000L != 0L) {
            labelText.setTextStyle(bottomPaddingModelGet)
        }
        if (localDirtyFlags and 0x3002000000L != 0L) {
            ViewBindingAdapters.bindVisibility(labelText, labelVisibleModelGet)
        }
        if (localDirtyFlags and 0x3000000200L != 0L) {
            labelText.setMaxLines(endMarginModelGet)
        }
        if (localDirtyFlags and 0x3800000000L != 0L) {
            ViewBindingAdapters.bindOptionalTextSize(labelText, startMarginModelGet)
        }
        if (localDirtyFlags and 0x3001000000L != 0L) {
            labelText.setTextColourResource(topPaddingModelGet)
        }
        if (localDirtyFlags and 0x3000000100L != 0L) {
            // valueText takes its type from labelType, its text from description, its style from
            // descriptionTextStyle, its optional size from labelMargin and its colour from
            // labelColor.
            TextTypeBindingAdapter.bindTextType(valueText, labelTypeModelGet)
        }
        if (localDirtyFlags and 0x3000000010L != 0L) {
            TextViewBindingAdapter.setText(valueText, descriptionModelGet)
        }
        if (localDirtyFlags and 0x3100000000L != 0L) {
            valueText.setTextStyle(labelSizeModelGet)
        }
        if (localDirtyFlags and 0x3400000000L != 0L) {
            ViewBindingAdapters.bindOptionalTextSize(valueText, labelMarginModelGet)
        }
        if (localDirtyFlags and 0x3000004000L != 0L) {
            valueText.setTextColourResource(labelColorModelGet)
        }
        if (localDirtyFlags and 0x3000000001L != 0L) {
            // detailText takes its type from descriptionType, its text from valueText, its style
            // from valueTextStyle, its visibility from hasValue, its optional size from
            // descriptionColor and its colour from valueSize.
            TextTypeBindingAdapter.bindTextType(detailText, descriptionTypeModelGet)
        }
        if (localDirtyFlags and 0x3000000400L != 0L) {
            TextViewBindingAdapter.setText(detailText, valueTextModelGet)
        }
        if (localDirtyFlags and 0x3040000000L != 0L) {
            detailText.setTextStyle(valueMarginModelGet)
        }
        if (localDirtyFlags and 0x3000800000L != 0L) {
            ViewBindingAdapters.bindVisibility(detailText, hasValueModelGet)
        }
        if (localDirtyFlags and 0x3000040000L != 0L) {
            ViewBindingAdapters.bindOptionalTextSize(detailText, descriptionColorModelGet)
        }
        if (localDirtyFlags and 0x3000400000L != 0L) {
            detailText.setTextColourResource(valueSizeModelGet)
        }
        if (localDirtyFlags and 0x3000000040L != 0L) {
            // amountText and footerText share every value, the same way titleText and subtitleText
            // do.
            TextTypeBindingAdapter.bindTextType(amountText, valueTypeModelGet)
            TextTypeBindingAdapter.bindTextType(footerText, valueTypeModelGet)
        }
        if (localDirtyFlags and 0x3000000004L != 0L) {
            TextViewBindingAdapter.setText(amountText, subtitleModelGet)
            TextViewBindingAdapter.setText(footerText, subtitleModelGet)
        }
        if (localDirtyFlags and 0x3000008000L != 0L) {
            amountText.setTextStyle(subtitleSizeModelGet)
            footerText.setTextStyle(subtitleSizeModelGet)
        }
        if (localDirtyFlags and 0x3010000000L != 0L) {
            ViewBindingAdapters.bindOptionalTextSize(amountText, valueColorModelGet)
            ViewBindingAdapters.bindOptionalTextSize(footerText, valueColorModelGet)
        }
        if (localDirtyFlags and 0x3000000008L != 0L) {
            amountText.setTextColourResource(subtitleColorModelGet)
            footerText.setTextColourResource(subtitleColorModelGet)
        }
    }

    /**
     * Any set bit means executeBindings still has work to do, including bits 36 and 37 from
     * setRadioModel and invalidateAll. The lock pairs with the clear in executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs. The single bit 37 is in every mask, so the bits it overwrites are
     * not needed, and the next executeBindings re-reads and rebinds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000000000L
        }
        requestRebind()
    }

    /**
     * Called with the local id that was given to updateRegistration; each case routes to a handler
     * that sets bit 1 shl id. Returning true is what makes the base class request a rebind. Ids
     * outside 0..35 return false, so no rebind follows.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeRadioModelDescriptionType(`object` as ObservableField<SGTextType?>?, fieldId)
            1 -> return onChangeRadioModelTextSize(`object` as ObservableInt?, fieldId)
            2 -> return onChangeRadioModelSubtitle(`object` as ObservableField<String?>?, fieldId)
            3 -> return onChangeRadioModelSubtitleColor(`object` as ObservableInt?, fieldId)
            4 -> return onChangeRadioModelDescription(`object` as ObservableField<String?>?, fieldId)
            5 -> return onChangeRadioModelActionStyleShowAction(`object` as ObservableBoolean?, fieldId)
            6 -> return onChangeRadioModelValueType(`object` as ObservableField<SGTextType?>?, fieldId)
            7 -> return onChangeRadioModelBackgroundColor(`object` as ObservableInt?, fieldId)
            8 -> return onChangeRadioModelLabelType(`object` as ObservableField<SGTextType?>?, fieldId)
            9 -> return onChangeRadioModelEndMargin(`object` as ObservableInt?, fieldId)
            10 -> return onChangeRadioModelValueText(`object` as ObservableField<Spannable?>?, fieldId)
            11 -> return onChangeRadioModelTitleType(`object` as ObservableField<SGTextType?>?, fieldId)
            12 -> return onChangeRadioModelLabelPadding(`object` as ObservableInt?, fieldId)
            13 -> return onChangeRadioModelTextColor(`object` as ObservableInt?, fieldId)
            14 -> return onChangeRadioModelLabelColor(`object` as ObservableInt?, fieldId)
            15 -> return onChangeRadioModelSubtitleSize(`object` as ObservableInt?, fieldId)
            16 -> return onChangeRadioModelLeftSplitWidth(`object` as ObservableInt?, fieldId)
            17 -> return onChangeRadioModelHelperText(`object` as ObservableField<Spannable?>?, fieldId)
            18 -> return onChangeRadioModelDescriptionColor(`object` as ObservableInt?, fieldId)
            19 -> return onChangeRadioModelChecked(`object` as ObservableBoolean?, fieldId)
            20 -> return onChangeRadioModelEnabled(`object` as ObservableBoolean?, fieldId)
            21 -> return onChangeRadioModelActionStyleTextColor(`object` as ObservableInt?, fieldId)
            22 -> return onChangeRadioModelValueSize(`object` as ObservableInt?, fieldId)
            23 -> return onChangeRadioModelHasValue(`object` as ObservableBoolean?, fieldId)
            24 -> return onChangeRadioModelTopPadding(`object` as ObservableInt?, fieldId)
            25 -> return onChangeRadioModelLabelVisible(`object` as ObservableBoolean?, fieldId)
            26 -> return onChangeRadioModelTrailingType(`object` as ObservableField<SGTextType?>?, fieldId)
            27 -> return onChangeRadioModelVisible(`object` as ObservableBoolean?, fieldId)
            28 -> return onChangeRadioModelValueColor(`object` as ObservableInt?, fieldId)
            29 -> return onChangeRadioModelLabel(`object` as ObservableField<String?>?, fieldId)
            30 -> return onChangeRadioModelValueMargin(`object` as ObservableInt?, fieldId)
            31 -> return onChangeRadioModelRightSplitWidth(`object` as ObservableInt?, fieldId)
            32 -> return onChangeRadioModelLabelSize(`object` as ObservableInt?, fieldId)
            33 -> return onChangeRadioModelBottomPadding(`object` as ObservableInt?, fieldId)
            34 -> return onChangeRadioModelLabelMargin(`object` as ObservableInt?, fieldId)
            35 -> return onChangeRadioModelStartMargin(`object` as ObservableInt?, fieldId)
        }
        return false
    }

    /**
     * fieldId 0 is what notifyChange sends when set() is called on these observables. A set() on
     * descriptionType therefore sets bit 0 and leads to bindTextType on detailText; any other
     * fieldId is ignored and returns false.
     */
    private fun onChangeRadioModelDescriptionType(radioModelDescriptionType: ObservableField<SGTextType?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 1 (0x2): textSize is re-read and bindOptionalTextSize is reapplied to titleText and
     * subtitleText.
     */
    private fun onChangeRadioModelTextSize(radioModelTextSize: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 2 (0x4): subtitle becomes the text of amountText and footerText.
     */
    private fun onChangeRadioModelSubtitle(radioModelSubtitle: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 3 (0x8): subtitleColor is passed to setTextColourResource on amountText and footerText.
     */
    private fun onChangeRadioModelSubtitleColor(radioModelSubtitleColor: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 4 (0x10): description becomes valueText's text.
     */
    private fun onChangeRadioModelDescription(radioModelDescription: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Bit 5 (0x20): the action-style block re-reads showAction, and radioButton.isEnabled is set
     * from it.
     */
    private fun onChangeRadioModelActionStyleShowAction(radioModelActionStyleShowAction: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Bit 6 (0x40): valueType sets the text type of amountText and footerText.
     */
    private fun onChangeRadioModelValueType(radioModelValueType: ObservableField<SGTextType?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Bit 7 (0x80): backgroundColor becomes the background resource of container.
     */
    private fun onChangeRadioModelBackgroundColor(radioModelBackgroundColor: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Bit 8 (0x100): labelType sets valueText's text type.
     */
    private fun onChangeRadioModelLabelType(radioModelLabelType: ObservableField<SGTextType?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Bit 9 (0x200): endMargin is passed to labelText.setMaxLines.
     */
    private fun onChangeRadioModelEndMargin(radioModelEndMargin: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    /**
     * Bit 10 (0x400): the model's valueText Spannable becomes detailText's text.
     */
    private fun onChangeRadioModelValueText(radioModelValueText: ObservableField<Spannable?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Bit 11 (0x800): titleType sets the text type of titleText and subtitleText.
     */
    private fun onChangeRadioModelTitleType(radioModelTitleType: ObservableField<SGTextType?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    /**
     * Bit 12 (0x1000): the labelTextStyle value is applied with setTextStyle on titleText and
     * subtitleText.
     */
    private fun onChangeRadioModelLabelPadding(radioModelLabelPadding: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 13 (0x2000): textColor is the colour resource for titleText and subtitleText.
     */
    private fun onChangeRadioModelTextColor(radioModelTextColor: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 14 (0x4000): labelColor is the colour resource for valueText.
     */
    private fun onChangeRadioModelLabelColor(radioModelLabelColor: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 15 (0x8000): subtitleSize is passed to setTextStyle on amountText and footerText.
     */
    private fun onChangeRadioModelSubtitleSize(radioModelSubtitleSize: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 16 (0x10000): leftSplitWidth moves topGuideline.
     */
    private fun onChangeRadioModelLeftSplitWidth(radioModelLeftSplitWidth: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 17 (0x20000): helperText becomes labelText's text.
     */
    private fun onChangeRadioModelHelperText(radioModelHelperText: ObservableField<Spannable?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 18 (0x40000): descriptionColor is passed to bindOptionalTextSize for detailText.
     */
    private fun onChangeRadioModelDescriptionColor(radioModelDescriptionColor: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 19 (0x80000): checked is pushed to radioButton through
     * CompoundButtonBindingAdapter.setChecked.
     */
    private fun onChangeRadioModelChecked(radioModelChecked: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 20 (0x100000): enabled re-drives the three visibilities of constraintLayout,
     * subtitleText and footerText.
     */
    private fun onChangeRadioModelEnabled(radioModelEnabled: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 21 (0x200000): actionStyle.textColor is re-read, and the button is tinted only if the
     * value is positive.
     */
    private fun onChangeRadioModelActionStyleTextColor(radioModelActionStyleTextColor: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 22 (0x400000): valueSize is the colour resource for detailText.
     */
    private fun onChangeRadioModelValueSize(radioModelValueSize: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 23 (0x800000): hasValue drives detailText's visibility.
     */
    private fun onChangeRadioModelHasValue(radioModelHasValue: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 24 (0x1000000): topPadding is the colour resource for labelText.
     */
    private fun onChangeRadioModelTopPadding(radioModelTopPadding: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 25 (0x2000000): labelVisible drives labelText's visibility.
     */
    private fun onChangeRadioModelLabelVisible(radioModelLabelVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 26 (0x4000000): trailingType sets labelText's text type.
     */
    private fun onChangeRadioModelTrailingType(radioModelTrailingType: ObservableField<SGTextType?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 27 (0x8000000): visible is passed to setAllowWrapping on titleText and subtitleText.
     */
    private fun onChangeRadioModelVisible(radioModelVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 28 (0x10000000): valueColor is the optional text size for amountText and footerText.
     */
    private fun onChangeRadioModelValueColor(radioModelValueColor: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 29 (0x20000000): label becomes the text of titleText and subtitleText.
     */
    private fun onChangeRadioModelLabel(radioModelLabel: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 30 (0x40000000): the valueTextStyle value sets detailText's text style.
     */
    private fun onChangeRadioModelValueMargin(radioModelValueMargin: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 31 (0x80000000): rightSplitWidth moves bottomGuideline. The L suffix matters from this
     * bit upward, because 0x80000000 and higher do not fit in a positive Int.
     */
    private fun onChangeRadioModelRightSplitWidth(radioModelRightSplitWidth: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 32 (0x100000000): the descriptionTextStyle value sets valueText's text style.
     */
    private fun onChangeRadioModelLabelSize(radioModelLabelSize: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 33 (0x200000000): bottomPadding sets labelText's text style.
     */
    private fun onChangeRadioModelBottomPadding(radioModelBottomPadding: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 34 (0x400000000): labelMargin is the optional text size for valueText.
     */
    private fun onChangeRadioModelLabelMargin(radioModelLabelMargin: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400000000L
            }
            return true
        }
        return false
    }

    /**
     * Bit 35 (0x800000000): startMargin is the optional text size for labelText. This is the last
     * field bit, directly below model bit 36.
     */
    private fun onChangeRadioModelStartMargin(radioModelStartMargin: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800000000L
            }
            return true
        }
        return false
    }

    /**
     * Only variable id 4 is handled, the same id that setRadioModel announces; a value of another
     * type fails the cast. Any other id returns false, so the caller can tell this layout has no
     * such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (4 == variableId) {
            setRadioModel(variable as SGCellRadioModel?)
            return true
        }
        return false
    }
}

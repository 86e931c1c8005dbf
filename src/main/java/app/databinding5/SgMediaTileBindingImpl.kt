/*
 * Binds an SGMediaTileModel to a media-tile layout. Each observable on the model is watched, and a
 * change sets one bit in a shared dirty mask; the next executeBindings pass reads that mask and
 * refreshes only the affected views. setModel and invalidateAll raise two high bits, 0x10000000
 * and 0x20000000, that every check includes, so either one forces a full refresh. onFieldChange
 * routes a single observable's callback to the handler that sets that observable's own bit.
 * executeBindings takes a copy of the mask and clears it under the object lock, reads the model
 * values and re-registers each observable under the local id that onFieldChange later receives,
 * then writes only the views whose bits were set.
 */
package app.databinding5

import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ViewBindingAdapters
import app.binding2.setVisibilityOrInvisible
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView

/**
 * Holds the tile's views and pushes model state into them. The array from mapBindings is indexed
 * by slot, and thirteen of those slots go to the superclass in the order its constructor declares.
 * A slot number here must therefore match the layout's mapping, or the casts fail during
 * construction.
 */
class SgMediaTileBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : MediaTileBinding(
    component, view,
    os[2] as SGTextView?,
    os[1] as ImageView?,
    os[3] as CardView?,
    os[11] as RelativeLayout?,
    os[5] as RelativeLayout?,
    os[6] as ImageView?,
    os[7] as SGTextView?,
    os[8] as SGTextView?,
    os[9] as SGTextView?,
    os[10] as SGTextView?,
    os[0] as LinearLayout?,
    os[12] as SGTextView?,
    os[13] as FrameLayout?
) {
    /**
     * Pending-change mask. Bit 1 shl n marks the observable registered under local id n (0..27),
     * 0x10000000 marks a new model and 0x20000000 marks a full invalidation. The starting value -1
     * has every bit set, but init replaces it with 0x20000000, so a new binding reports pending
     * work in either case.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Unlike the superclass views, these three are cast to non-null types, so construction throws
     * if the layout supplied nothing at slots 14, 15 or 4. This view receives model.primary and
     * primaryVisible.
     */
    @JvmField
    val primaryText: SGTextView = os[14] as SGTextView
    /**
     * Receives model.secondary as text and model.secondaryVisible for its visibility.
     */
    @JvmField
    val secondaryText: SGTextView = os[15] as SGTextView
    /**
     * Target of the model's foreground drawable resource.
     */
    @JvmField
    val rootLayout: ConstraintLayout = os[4] as ConstraintLayout

    /**
     * Fills an 18-slot array from the view tree; sViewsWithIds adds the two id-matched views at
     * slots 16 and 17 next to the tagged ones.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds))

    /**
     * Mapping has already consumed the binding tags, so each bound view's tag is cleared and the
     * root is tagged with this binding. invalidateAll runs last so that the first executeBindings
     * pass writes every view.
     */
    init {
        this.titleText.tag = null
        this.iconImage.tag = null
        this.cardView.tag = null
        this.contentLayout.tag = null
        this.footerLayout.tag = null
        this.badgeImage.tag = null
        this.subtitleText.tag = null
        this.valueText.tag = null
        this.captionText.tag = null
        this.actionText.tag = null
        this.primaryText.tag = null
        this.secondaryText.tag = null
        this.rootLayout.tag = null
        this.actionLayout.tag = null
        this.footnoteText.tag = null
        this.overlayLayout.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * True while any bit is set, including the model and invalidate bits, so a model that has been
     * set but not yet executed still counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Replaces the mask rather than OR-ing into it. The 0x20000000 bit alone matches every check
     * in executeBindings, so all views are rewritten and every observable is re-registered.
     * requestRebind is called outside the lock.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20000000
        }
        requestRebind()
    }

    /**
     * Only variable id 4, the model, is accepted; a null value with id 4 clears the model. Any
     * other id returns false and leaves the binding unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (4 == variableId) {
            setModel(variable as SGMediaTileModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the model and raises 0x10000000, which every field mask contains, so the next pass
     * re-reads and re-registers all 28 observables from the new model. notifyPropertyChanged(4)
     * then tells listeners on this binding that the model property changed.
     */
    override fun setModel(Model: SGMediaTileModel?) {
        model = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000000
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Called when a registered observable fires. localFieldId is the index that executeBindings
     * passed to updateRegistration, and each branch casts to the type registered under that index.
     * Example: model.title fires with id 7, which reaches onChangeModelTitle and sets bit 0x80.
     * Any id outside 0..27 returns false.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeModelSubtitle(observable as ObservableField<*>?, fieldId)
            }
            1 -> {
                return onChangeModelCaption(observable as ObservableField<*>?, fieldId)
            }
            2 -> {
                return onChangeModelFootnote(observable as ObservableField<*>?, fieldId)
            }
            3 -> {
                return onChangeModelCaptionColour(observable as ObservableInt?, fieldId)
            }
            4 -> {
                return onChangeModelSubtitleVisible(observable as ObservableBoolean?, fieldId)
            }
            5 -> {
                return onChangeModelSecondary(observable as ObservableField<*>?, fieldId)
            }
            6 -> {
                return onChangeModelIconResource(observable as ObservableField<*>?, fieldId)
            }
            7 -> {
                return onChangeModelTitle(observable as ObservableField<*>?, fieldId)
            }
            8 -> {
                return onChangeModelSecondaryVisible(observable as ObservableBoolean?, fieldId)
            }
            9 -> {
                return onChangeModelOverlayBackground(observable as ObservableInt?, fieldId)
            }
            10 -> {
                return onChangeModelFooterVisible(observable as ObservableBoolean?, fieldId)
            }
            11 -> {
                return onChangeModelValueColour(observable as ObservableInt?, fieldId)
            }
            12 -> {
                return onChangeModelForeground(observable as ObservableInt?, fieldId)
            }
            13 -> {
                return onChangeModelIconVisible(observable as ObservableBoolean?, fieldId)
            }
            14 -> {
                return onChangeModelCardElevation(observable as ObservableInt?, fieldId)
            }
            15 -> {
                return onChangeModelAction(observable as ObservableField<*>?, fieldId)
            }
            16 -> {
                return onChangeModelContentDescription(observable as ObservableField<*>?, fieldId)
            }
            17 -> {
                return onChangeModelValue(observable as ObservableField<*>?, fieldId)
            }
            18 -> {
                return onChangeModelPrimary(observable as ObservableField<*>?, fieldId)
            }
            19 -> {
                return onChangeModelImageBitmap(observable as ObservableField<*>?, fieldId)
            }
            20 -> {
                return onChangeModelActionVisibility(observable as ObservableInt?, fieldId)
            }
            21 -> {
                return onChangeModelTitleColour(observable as ObservableInt?, fieldId)
            }
            22 -> {
                return onChangeModelImageResource(observable as ObservableInt?, fieldId)
            }
            23 -> {
                return onChangeModelContentVisible(observable as ObservableBoolean?, fieldId)
            }
            24 -> {
                return onChangeModelPrimaryVisible(observable as ObservableBoolean?, fieldId)
            }
            25 -> {
                return onChangeModelImageDescription(observable as ObservableField<*>?, fieldId)
            }
            26 -> {
                return onChangeModelActionColour(observable as ObservableInt?, fieldId)
            }
            27 -> {
                return onChangeModelOverlayVisible(observable as ObservableBoolean?, fieldId)
            }
        }
        return false
    }

    /**
     * Each handler reacts only to fieldId 0, the id these observables use when their whole value
     * changes. It ORs in its own bit, 1 shl localFieldId (here 0x1 for id 0), and returns true to
     * signal that the binding needs a rebind. Any other fieldId leaves the mask alone and returns
     * false.
     */
    private fun onChangeModelSubtitle(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1.toLong()
            }
            return true
        }
        return false
    }

    /**
     * 0x80000 is 1 shl 19, the id registered for image.bitmap. The handler sits out of numeric
     * order here but works the same way as the others.
     */
    private fun onChangeModelImageBitmap(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelCaption(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelFootnote(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4.toLong()
            }
            return true
        }
        return false
    }

    /**
     * The ObservableInt and ObservableBoolean handlers follow the same pattern: the handler
     * records only the bit, and executeBindings reads the actual value later.
     */
    private fun onChangeModelCaptionColour(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelSubtitleVisible(Model: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelSecondary(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelIconResource(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelTitle(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelSecondaryVisible(Model: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelOverlayBackground(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelFooterVisible(Model: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelValueColour(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelForeground(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelIconVisible(Model: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelCardElevation(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelAction(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelContentDescription(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelValue(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelPrimary(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000.toLong()
            }
            return true
        }
        return false
    }

    /**
     * 0x100000 is 1 shl 20, matching id 20 (actionVisibility) in onFieldChange and in
     * updateRegistration.
     */
    private fun onChangeModelActionVisibility(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelTitleColour(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelImageResource(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelContentVisible(Model: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelPrimaryVisible(Model: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelImageDescription(Model: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelActionColour(Model: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000000.toLong()
            }
            return true
        }
        return false
    }

    private fun onChangeModelOverlayVisible(Model: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000000.toLong()
            }
            return true
        }
        return false
    }

    /**
     * Runs on the rebind that the handlers, setModel and invalidateAll request. It has two phases:
     * first read the values whose bits are dirty, then write only the matching views.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        // The mask is copied and zeroed under the lock. A change arriving while views are being
        // written sets a fresh bit for the next pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The model is read once into a local, so every value in this pass comes from the same
        // model even if setModel runs meanwhile.
        val model = this.model
        // Defaults apply when the model or an observable is null: null for strings, 0 for ints and
        // false for booleans. With a null model every text is cleared and every boolean helper
        // receives false.
        var subtitle: String? = null
        var caption: String? = null
        var footnote: String? = null
        var captionColour = 0
        var subtitleVisible = false
        var secondary: String? = null
        var iconResource = 0
        var title: String? = null
        var secondaryVisible = false
        var overlayBackground = 0
        var footerVisible = false
        var valueColour = 0
        var foregroundResource = 0
        var iconVisible = false
        var cardElevation = 0
        var action: String? = null
        var contentDescription: String? = null
        var value: String? = null
        var primary: String? = null
        var actionVisibility = 0
        var titleColour = 0
        var contentVisible = false
        var imageBitmap: Bitmap? = null
        var imageDescription: CharSequence? = null
        var imageResource = 0
        var primaryVisible = false
        var actionColour = 0
        var overlayVisible = false

        // 0x3fffffff covers bits 0 to 29, meaning every field bit plus the model and invalidate
        // bits. If none is set, no model value is read.
        if ((dirtyFlags and 0x3fffffff) != 0L) {
            // Each check pairs one field's bit with 0x30000000 (model or invalidate). Example: if
            // only the subtitle changed, dirty is 0x1, and 0x1 and 0x30000001 is non-zero, so the
            // subtitle is re-read; 0x1 and 0x30000002 is zero, so the caption is skipped.
            if (dirtyFlags and 0x30000001 != 0L) {
                val field = model?.subtitle
                // Points local id 0 at the current observable, or at nothing when the model is
                // null. A replaced observable stops reaching onFieldChange, and the new one
                // reports under the same id.
                updateRegistration(0, field)

                if (field != null) {
                    subtitle = field.get()
                }
            }
            if (dirtyFlags and 0x30000002 != 0L) {
                val field = model?.caption
                updateRegistration(1, field)

                if (field != null) {
                    caption = field.get()
                }
            }
            if (dirtyFlags and 0x30000004 != 0L) {
                val field = model?.footnote
                updateRegistration(2, field)

                if (field != null) {
                    footnote = field.get()
                }
            }
            if (dirtyFlags and 0x30000008 != 0L) {
                val field = model?.captionColour
                updateRegistration(3, field)

                if (field != null) {
                    captionColour = field.get()
                }
            }
            if (dirtyFlags and 0x30000010 != 0L) {
                val field = model?.subtitleVisible
                updateRegistration(4, field)

                if (field != null) {
                    subtitleVisible = field.get()
                }
            }
            if (dirtyFlags and 0x30000020 != 0L) {
                val field = model?.secondary
                updateRegistration(5, field)

                if (field != null) {
                    secondary = field.get()
                }
            }
            if (dirtyFlags and 0x30000040 != 0L) {
                val field = model?.iconResource
                updateRegistration(6, field)

                // safeUnbox turns a null Int into 0 instead of throwing, whether the model, the
                // field or its value is missing.
                iconResource = ViewDataBinding.safeUnbox(field?.get())
            }
            if (dirtyFlags and 0x30000080 != 0L) {
                val field = model?.title
                updateRegistration(7, field)

                if (field != null) {
                    title = field.get()
                }
            }
            if (dirtyFlags and 0x30000100 != 0L) {
                val field = model?.secondaryVisible
                updateRegistration(8, field)

                if (field != null) {
                    secondaryVisible = field.get()
                }
            }
            if (dirtyFlags and 0x30000200 != 0L) {
                val field = model?.overlayBackground
                updateRegistration(9, field)

                if (field != null) {
                    overlayBackground = field.get()
                }
            }
            if (dirtyFlags and 0x30000400 != 0L) {
                val field = model?.footerVisible
                updateRegistration(10, field)

                if (field != null) {
                    footerVisible = field.get()
                }
            }
            if (dirtyFlags and 0x30000800 != 0L) {
                val field = model?.valueColour
                updateRegistration(11, field)

                if (field != null) {
                    valueColour = field.get()
                }
            }
            if (dirtyFlags and 0x30001000 != 0L) {
                // The value is kept as a drawable resource id in foregroundResource and is
                // resolved only when the root layout is written.
                val field = model?.foreground
                updateRegistration(12, field)

                if (field != null) {
                    foregroundResource = field.get()
                }
            }
            if (dirtyFlags and 0x30002000 != 0L) {
                val field = model?.iconVisible
                updateRegistration(13, field)

                if (field != null) {
                    iconVisible = field.get()
                }
            }
            if (dirtyFlags and 0x30004000 != 0L) {
                // Holds a dimension resource id rather than a pixel count; the value is converted
                // where the card is written.
                val field = model?.cardElevation
                updateRegistration(14, field)

                if (field != null) {
                    cardElevation = field.get()
                }
            }
            if (dirtyFlags and 0x30008000 != 0L) {
                val field = model?.action
                updateRegistration(15, field)

                if (field != null) {
                    action = field.get()
                }
            }
            if (dirtyFlags and 0x30010000 != 0L) {
                val field = model?.contentDescription
                updateRegistration(16, field)

                if (field != null) {
                    contentDescription = field.get()
                }
            }
            if (dirtyFlags and 0x30020000 != 0L) {
                val field = model?.value
                updateRegistration(17, field)

                if (field != null) {
                    value = field.get()
                }
            }
            if (dirtyFlags and 0x30040000 != 0L) {
                val field = model?.primary
                updateRegistration(18, field)

                if (field != null) {
                    primary = field.get()
                }
            }
            if (dirtyFlags and 0x30100000 != 0L) {
                val field = model?.actionVisibility
                updateRegistration(20, field)

                if (field != null) {
                    actionVisibility = field.get()
                }
            }
            if (dirtyFlags and 0x30200000 != 0L) {
                val field = model?.titleColour
                updateRegistration(21, field)

                if (field != null) {
                    titleColour = field.get()
                }
            }
            if (dirtyFlags and 0x30800000 != 0L) {
                val field = model?.contentVisible
                updateRegistration(23, field)

                if (field != null) {
                    contentVisible = field.get()
                }
            }
            // 0x32480000 is the union of the three image bits (0x80000 bitmap, 0x400000 resource,
            // 0x2000000 description) plus 0x30000000. model.image is therefore fetched once when
            // any of them is dirty, and each image observable is then read under its own narrower
            // mask.
            if (dirtyFlags and 0x32480000 != 0L) {

                // A null model or a null image leaves all three image values at their defaults,
                // while their registrations are still updated to null.
                val image = model?.image
                if (dirtyFlags and 0x30080000 != 0L) {
                    val field = image?.bitmap
                    updateRegistration(19, field)

                    if (field != null) {
                        imageBitmap = field.get()
                    }
                }
                if (dirtyFlags and 0x30400000 != 0L) {
                    val field = image?.resource
                    updateRegistration(22, field)

                    if (field != null) {
                        imageResource = field.get()
                    }
                }
                if (dirtyFlags and 0x32000000 != 0L) {
                    val field = image?.description
                    updateRegistration(25, field)

                    if (field != null) {
                        imageDescription = field.get()
                    }
                }
            }
            if (dirtyFlags and 0x31000000 != 0L) {
                val field = model?.primaryVisible
                updateRegistration(24, field)

                if (field != null) {
                    primaryVisible = field.get()
                }
            }
            if (dirtyFlags and 0x34000000 != 0L) {
                val field = model?.actionColour
                updateRegistration(26, field)

                if (field != null) {
                    actionColour = field.get()
                }
            }
            if (dirtyFlags and 0x38000000 != 0L) {
                val field = model?.overlayVisible
                updateRegistration(27, field)

                if (field != null) {
                    overlayVisible = field.get()
                }
            }
        }

        // Each view is written only under the same mask that produced its value, so views for
        // unchanged fields are not touched. A default value is written only when its mask matched,
        // meaning the model or that observable really changed.
        if (dirtyFlags and 0x30000080 != 0L) {

            TextViewBindingAdapter.setText(this.titleText, title)
        }
        if (dirtyFlags and 0x30200000 != 0L) {

            // The colour int is handed to setTextColourResource as a resource id; when nothing is
            // set, 0 is passed through unchanged.
            this.titleText.setTextColourResource(titleColour)
        }
        if (dirtyFlags and 0x30000040 != 0L) {

            // A missing icon gives 0, which is passed straight to setImageResource.
            this.iconImage.setImageResource(iconResource)
        }
        if (dirtyFlags and 0x30002000 != 0L) {

            // The boolean goes to bindVisibility, while contentLayout, footerLayout, subtitleText
            // and overlayLayout use setVisibilityOrInvisible instead.
            ViewBindingAdapters.bindVisibility(this.iconImage, iconVisible)
        }
        if (dirtyFlags and 0x30004000 != 0L) {
            // The elevation is a dimension resource id
            val card = this.cardView
            // A non-zero value is looked up as a dimension resource and converted to whole pixels;
            // for example, a 4dp resource on a 2.5x density screen gives 10f. A value of 0 skips
            // the lookup, which would fail for id 0, and sets the elevation to 0f.
            card.cardElevation = if (cardElevation != 0) card.resources.getDimensionPixelSize(cardElevation).toFloat() else 0f
        }
        if (dirtyFlags and 0x30800000 != 0L) {

            setVisibilityOrInvisible(this.contentLayout, contentVisible)
        }
        // Requires both its bit and a build SDK of 4 or above. The same text goes to contentLayout
        // and footerLayout, so both views always carry matching descriptions.
        if (dirtyFlags and 0x30010000 != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.contentLayout.contentDescription = contentDescription
            this.footerLayout.contentDescription = contentDescription
        }
        if (dirtyFlags and 0x30000400 != 0L) {

            setVisibilityOrInvisible(this.footerLayout, footerVisible)
        }
        if (dirtyFlags and 0x30080000 != 0L) {

            // Bitmap and resource both drive badgeImage. When both bits are dirty in one pass, as
            // after setModel, the bitmap is set first and bindImageResource runs after it, so the
            // resource call acts last.
            this.badgeImage.setImageBitmap(imageBitmap)
        }
        if (dirtyFlags and 0x30400000 != 0L) {

            ViewBindingAdapters.bindImageResource(this.badgeImage, imageResource)
        }
        // Shares the SDK gate used for the layouts' content description; a null description is
        // written as null.
        if (dirtyFlags and 0x32000000 != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.badgeImage.contentDescription = imageDescription
        }
        if (dirtyFlags and 0x30000001 != 0L) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitle)
        }
        if (dirtyFlags and 0x30000010 != 0L) {

            // The visible flag is written after the text, so text set here while hidden is already
            // in place when the view appears.
            setVisibilityOrInvisible(this.subtitleText, subtitleVisible)
        }
        if (dirtyFlags and 0x30020000 != 0L) {

            TextViewBindingAdapter.setText(this.valueText, value)
        }
        if (dirtyFlags and 0x30000800 != 0L) {

            this.valueText.setTextColourResource(valueColour)
        }
        if (dirtyFlags and 0x30000002 != 0L) {

            TextViewBindingAdapter.setText(this.captionText, caption)
        }
        if (dirtyFlags and 0x30000008 != 0L) {

            this.captionText.setTextColourResource(captionColour)
        }
        if (dirtyFlags and 0x30008000 != 0L) {

            TextViewBindingAdapter.setText(this.actionText, action)
        }
        if (dirtyFlags and 0x34000000 != 0L) {

            this.actionText.setTextColourResource(actionColour)
        }
        if (dirtyFlags and 0x30100000 != 0L) {

            // The raw int is applied directly as a View visibility constant. 0 equals
            // View.VISIBLE, so a null model or field leaves actionText visible.
            this.actionText.setVisibility(actionVisibility)
        }
        if (dirtyFlags and 0x30040000 != 0L) {

            TextViewBindingAdapter.setText(this.primaryText, primary)
        }
        if (dirtyFlags and 0x31000000 != 0L) {

            // primaryText and secondaryText receive their visibility through bindVisibility, each
            // under its own bit (0x1000000 and 0x100).
            ViewBindingAdapters.bindVisibility(this.primaryText, primaryVisible)
        }
        if (dirtyFlags and 0x30000020 != 0L) {

            TextViewBindingAdapter.setText(this.secondaryText, secondary)
        }
        if (dirtyFlags and 0x30000100 != 0L) {

            ViewBindingAdapters.bindVisibility(this.secondaryText, secondaryVisible)
        }
        if (dirtyFlags and 0x30001000 != 0L) {
            // The view is typed as View so the foreground setter on View is used directly.
            val view: View = this.rootLayout
            // A non-zero value is a drawable resource resolved through ContextCompat against the
            // root's context; 0 sets the foreground to null instead of looking up id 0.
            view.foreground = if (foregroundResource != 0) ContextCompat.getDrawable(view.context, foregroundResource) else null
        }
        if (dirtyFlags and 0x30000004 != 0L) {

            TextViewBindingAdapter.setText(this.footnoteText, footnote)
        }
        if (dirtyFlags and 0x30000200 != 0L) {

            // setBackgroundResource(0) removes any background, so an unset overlayBackground
            // clears the overlay's background instead of keeping the old one.
            this.overlayLayout.setBackgroundResource(overlayBackground)
        }
        if (dirtyFlags and 0x38000000 != 0L) {

            // Overlay visibility has its own bit, 0x8000000, so toggling it never re-reads or
            // rewrites the overlay background.
            setVisibilityOrInvisible(this.overlayLayout, overlayVisible)
        }
    }

    companion object {

        /**
         * Maps two layout view ids to slots 16 and 17 of the array that mapBindings fills. It is
         * filled in the companion init when the class loads, before any constructor reads it.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cardLabelContainer, 16)
            sViewsWithIds.put(R.id.imageContainer, 17)
        }
    }
}

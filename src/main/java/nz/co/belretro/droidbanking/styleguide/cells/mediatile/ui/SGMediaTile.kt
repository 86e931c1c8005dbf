/*
 * Binds an SGMediaTileModel to an inflated media tile layout and keeps the tile in step with the
 * model's live data. setModel first detaches any model that was bound before. It then wires the
 * footer and content clicks and observes the model's transition trigger and initials colour
 * streams under a lifecycle owner. It also registers the model as a lifecycle observer and records
 * the model and owner so the next bind can undo all of it. The lifecycle owner and root view are
 * read only at bind time, so they need to be set before a model is bound. In edit mode the
 * constructors inflate the layout directly for previews.
 */
package nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import app.binding2.ComplimentaryColors
import app.databinding5.MediaTileBinding
import java.util.Locale
import kotlin.math.abs
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

class SGMediaTile : SGCellBase<SGCellModel> {

    /**
     * Inflated and attached to this view on first access, which is the first bind or
     * executePendingBindings call; until then the tile has no children outside edit mode.
     */
    private val viewBinding: MediaTileBinding by lazy {
        MediaTileBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * When set, transitions begin on this ancestor so changes anywhere under it animate; when
     * null, only this tile's own root can be animated.
     */
    private var ownerRootView: ViewGroup? = null

    /**
     * Explicit owner for observers; when null, setModel casts the context instead, which throws if
     * the context is not a LifecycleOwner.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Model and owner from the last non-null bind, kept as a pair so releaseBoundModel removes
     * exactly the observers that were added under that owner.
     */
    private var boundModel: SGMediaTileModel? = null

    private var boundOwner: LifecycleOwner? = null

    constructor(context: Context) : super(context) {
        inflateEditorPreview()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateEditorPreview()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateEditorPreview()
    }

    override fun bindModel(sgCellModel: SGCellModel) {
        // Throws ClassCastException if the cell model is not an SGMediaTileModel.
        setModel(sgCellModel as SGMediaTileModel)
    }

    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    private fun inflateEditorPreview() {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(
                R.layout.sg_media_tile,
                this
            )
        }
    }

    fun setDataModel(model: SGMediaTileModel?) {
        setModel(model)
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setOwnerRootView(rootView: ViewGroup) {
        ownerRootView = rootView
    }

    private fun setModel(model: SGMediaTileModel?) {
        // Detaching first stops a reused tile from still reacting to the previous model's live
        // data and lifecycle events.
        releaseBoundModel()
        if (model != null) {
            viewBinding.footerLayout.setOnClickListener {
                // The tile type follows the subtitle's visibility at click time, not at bind time:
                // Initials while it shows, Standard otherwise.
                if (viewBinding.subtitleText.visibility == View.VISIBLE) {
                    model.tileClickListener?.run { onTileClicked(SGMediaTileModel.TileType.Initials) }
                } else {
                    model.tileClickListener?.run { onTileClicked(SGMediaTileModel.TileType.Standard) }
                }
            }
            viewBinding.contentLayout.setOnClickListener {
                model.onContentClicked()
            }

            val lifecycleOwner = lifecycleOwner ?: context as LifecycleOwner
            model.observables.transitionTrigger.observe(lifecycleOwner) {
                ownerRootView?.let { ownerRootView ->
                    TransitionManager.beginDelayedTransition(ownerRootView)
                } ?: run {
                    // Without an owner root view, the tile animates its own root only when the
                    // context is itself a LifecycleOwner; with an explicitly set owner and another
                    // kind of context, nothing animates.
                    if (context is LifecycleOwner) {
                        TransitionManager.beginDelayedTransition(viewBinding.root as ViewGroup)
                    }
                }
            }
            model.observables.initialsTextAndColor.observe(lifecycleOwner) { initialsTextAndColor ->
                val (initials: String, backgroundColor: Int?) = initialsTextAndColor
                // A given background is a colour resource; its resolved colour becomes the dark
                // shade and a pale companion is built from its hue.
                val complimentaryColors: ComplimentaryColors = backgroundColor?.let { resId ->
                    val colorId = ContextCompat.getColor(context, resId)

                    val hsv = FloatArray(3)
                    // Despite its name the array receives HSL; only the hue is reused, paired with
                    // saturation 0.2 and lightness 0.85 for a light tint.
                    ColorUtils.RGBToHSL(
                        colorId shr 16 and 0xFF,
                        colorId shr 8 and 0xFF,
                        colorId and 0xFF,
                        hsv
                    )
                    val secondaryHex = ColorUtils.HSLToColor(
                        floatArrayOf(
                            hsv[0],
                            0.2F,
                            0.85F
                        )
                    )

                    ComplimentaryColors(
                        colorId,
                        secondaryHex
                    )
                } ?: run {
                    // derive a stable hue from the characters of the initials
                    val brandHue = (initials.uppercase(Locale.ENGLISH).toCharArray()
                        .sumOf { abs((it.code - 64) * 7) } % 360).toFloat()
                    // Both shades share the initials-derived hue, e.g. "ab" uppercases to AB,
                    // giving (65-64)*7 + (66-64)*7 = 21, so hue 21 with a dark shade at lightness
                    // 0.2 and a light one at 0.85.
                    val brandPrimaryHex = ColorUtils.HSLToColor(
                        floatArrayOf(
                            brandHue,
                            0.5F,
                            0.2F
                        )
                    )
                    val brandSecondaryHex = ColorUtils.HSLToColor(
                        floatArrayOf(
                            brandHue,
                            0.2F,
                            0.85F
                        )
                    )

                    ComplimentaryColors(
                        brandPrimaryHex,
                        brandSecondaryHex
                    )
                }
                // Dark shade on light background, whichever branch produced the pair.
                viewBinding.subtitleText.setTextColor(complimentaryColors.dark)
                viewBinding.subtitleText.setBackgroundColor(complimentaryColors.light)
            }

            // Removed again by releaseBoundModel before the next bind, together with both live
            // data observers.
            lifecycleOwner.lifecycle.addObserver(model)
            boundModel = model
            boundOwner = lifecycleOwner
        }
        // Runs for a null model too, leaving earlier click listeners in place.
        viewBinding.setModel(model)
        viewBinding.executePendingBindings()
    }

    private fun releaseBoundModel() {
        // Nothing to undo when no model was bound since the last release, which covers the first
        // bind and binds of null.
        val owner = boundOwner ?: return
        boundModel?.let { old ->
            old.observables.transitionTrigger.removeObservers(owner)
            old.observables.initialsTextAndColor.removeObservers(owner)
            owner.lifecycle.removeObserver(old)
        }
        boundModel = null
        boundOwner = null
    }

    /**
     * Passes the cell, click listener and enabled flag straight to CellViewHolder and adds nothing
     * of its own.
     */
    class MediaTileCell(
        model: SGCellBase<*>,
        cellClickListener: CellViewHolder.OnCellClickListener?,
        clickedEnabled: Boolean
    ) : CellViewHolder(model, cellClickListener, clickedEnabled)
}

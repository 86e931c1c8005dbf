/*
 * Gives every visible SGMediaTile child the same total height and the same card height by
 * measuring twice. The first pass resets each tile and its cardView to WRAP_CONTENT so their
 * natural sizes are measured. From those sizes it takes the tallest card and the tallest non-card
 * part across tiles, and the second pass pins every tile to their sum and every card to the
 * tallest card. Other children, and tiles that are GONE, keep their own layout params. Each tile
 * must contain a view with id cardView, or requireViewById throws.
 */
package nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.view.children
import kotlin.math.max
import logging.Logger
import nz.co.belretro.droidbanking.R

/** LinearLayout that normalises all visible [SGMediaTile] children to be the same height. */
class SGMediaTileNormalisingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // children is a lazy sequence, so each later forEach and fold re-runs this filter over the
        // current children rather than reusing a fixed list.
        val smallestMediaTileHeightList = children
            .filter { it is SGMediaTile && it.visibility != View.GONE }

        smallestMediaTileHeightList.forEach {
            val tile = it as SGMediaTile

            // 1. set mediaTile height to WRAP_CONTENT
            val mediaTileLayoutParams = tile.layoutParams
            mediaTileLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tile.layoutParams = mediaTileLayoutParams

            // 2. set cardView height to WRAP_CONTENT
            val cardView = tile.requireViewById<CardView>(
                R.id.cardView
            )
            val cardViewLayoutParams = cardView.layoutParams
            cardViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cardView.layoutParams = cardViewLayoutParams
        }

        // push down the measurement so everything has wrap_content
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Despite the names, both values are maxima: tile A measuring 300 with a 200 card leaves
        // 100, tile B measuring 260 with a 220 card leaves 40, so the non-card part is 100, the
        // card 220 and the target tile height 320.
        val (smallestMediaTileHeight, largestCardHeight) =
            smallestMediaTileHeightList.fold(0 to 0) { (smallestMediaTableHeight, largestCardViewHeight), view ->
                val tile = view as SGMediaTile
                val cardViewHeight = cardViewHeight(tile)
                val largest = max(largestCardViewHeight, cardViewHeight)
                val smallest = max(smallestMediaTableHeight, tile.measuredHeight - cardViewHeight)
                smallest to largest
            }
        val largestMediaTileHeight = smallestMediaTileHeight + largestCardHeight

        Logger.tag("SGMediaTileNormalisingLayout")
        Logger.debug(
            "onMeasure: calculated mediaTileMeasuredHeight=$largestMediaTileHeight, cardViewMeasuredHeight=$largestCardHeight"
        )

        smallestMediaTileHeightList.forEach {
            val tile = it as SGMediaTile

            // 3. set mediaTile height to target size
            val mediaTileLayoutParams = tile.layoutParams
            // Every tile and card now gets the same exact heights, so cards match in size across
            // tiles whatever their content.
            mediaTileLayoutParams.height = largestMediaTileHeight
            tile.layoutParams = mediaTileLayoutParams

            // 4. set cardView height to target size
            val cardView = tile.requireViewById<CardView>(
                R.id.cardView
            )
            val cardViewLayoutParams = cardView.layoutParams
            cardViewLayoutParams.height = largestCardHeight
            cardView.layoutParams = cardViewLayoutParams
        }

        // push measure down to MediaTile children
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {

        /**
         * A GONE card counts as 0, so that tile's whole measured height counts toward the non-card
         * part.
         */
        fun cardViewHeight(tile: SGMediaTile) =
            tile
                .requireViewById<CardView>(R.id.cardView)
                .run {
                    if (visibility == View.GONE) 0 else measuredHeight
                }
    }
}

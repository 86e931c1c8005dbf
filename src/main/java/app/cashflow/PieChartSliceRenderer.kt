/*
 * Replaces the pie renderer's per-data-set drawing so that slices can end in semicircular caps
 * when a hole is drawn and rounded slices are enabled. drawDataSet first counts non-zero entries
 * and derives the ring geometry. For each entry it then builds one closed outline in the shared
 * slicePath: the outer arc, followed by an inner arc back along the hole, or a line to a spaced
 * point or to the centre. Each outline is filled onto the base renderer's bitmap canvas.
 */
package app.cashflow

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Pie chart renderer that can draw slices with rounded corners.
 */
internal class PieChartSliceRenderer(
  chart: PieChart,
  animator: ChartAnimator,
  viewPortHandler: ViewPortHandler
) : PieChartRenderer(chart, animator, viewPortHandler) {
  /**
   * Reset at the start of each slice, so it holds only the outline currently being drawn.
   */
  private val slicePath = Path()
  /**
   * Square around the centre whose half-width is the hole radius; the inner arc is traced on it.
   */
  private val innerBounds = RectF()

  override fun drawDataSet(c: Canvas, dataSet: IPieDataSet) {
    val entryCount = dataSet.entryCount
    var visibleAngleCount = 0
    // Counts entries with a non-zero value; with one or none, slice spacing is dropped so a lone
    // slice is not cut open.
    for (j in 0 until entryCount) {
      if (abs(dataSet.getEntryForIndex(j).y) > Utils.FLOAT_EPSILON) {
        visibleAngleCount++
      }
    }
    // radius of the circle that rounds the slice corners
    val roundedRadius = (mChart.radius -
      mChart.radius * mChart.holeRadius / 100f) / 2f
    // rect for the arcs of the rounded corners
    val circleBox = RectF()
    // Slices get an inner edge only when a hole is drawn and slices are not drawn beneath it;
    // otherwise they run in to the centre or to a spaced point.
    val drawInnerArc =
      mChart.isDrawHoleEnabled && !mChart.isDrawSlicesUnderHoleEnabled
    val drawRoundedSlices =
      drawInnerArc && mChart.isDrawRoundedSlicesEnabled
    // holeRadius is a percentage of the radius: radius 100 with holeRadius 50 gives an inner
    // radius of 50, which also makes roundedRadius (100 - 50) / 2 = 25, half the ring width.
    val userInnerRadius = if (drawInnerArc) {
      mChart.radius * (mChart.holeRadius / 100f)
    } else {
      0f
    }
    val sliceSpaceRadius = if (visibleAngleCount <= 1) {
      0f
    } else {
      getSliceSpace(dataSet)
    }

    // do the drawing
    var accumulatedAngle = 0f

    // accumulatedAngle advances by every entry's full angle, skipped entries included, so later
    // slices keep their places.
    for (j in 0 until dataSet.entryCount) {
      val sliceAngle = mChart.drawAngles[j]
      val entry = dataSet.getEntryForIndex(j)

      // draw only if the value is greater than zero
      if (abs(entry.y) <= Utils.FLOAT_EPSILON) {
        accumulatedAngle += sliceAngle * mAnimator.phaseX
        continue
      }
      // Highlighted entries are skipped here unless rounded slices are on; only their angle is
      // accumulated.
      if (mChart.needsHighlight(j) && !drawRoundedSlices) {
        accumulatedAngle += sliceAngle * mAnimator.phaseX
        continue
      }
      // The spacing radius adjustment applies only to slices of at most 180 degrees.
      val accountForSliceSpacing =
        sliceSpaceRadius > 0.0f && sliceAngle <= 180.0f
      mRenderPaint.color = dataSet.getColor(j)
      val sliceSpaceAngleOuter = if (visibleAngleCount == 1) {
        0.0f
      } else {
        // Turns the spacing length into degrees at the outer radius: space 5 on radius 100 gives 5
        // / (100 * 0.01745) ≈ 2.86°, half of it taken from each side of the slice.
        sliceSpaceRadius / (mChart.radius * Utils.FDEG2RAD)
      }

      // calculate the offset on the start-angle and make sure
      // to sweep always forward
      val startAngleOuter =
        mChart.rotationAngle + (accumulatedAngle + sliceSpaceAngleOuter / 2f) * mAnimator.phaseY
      // Negative when the spacing is wider than the slice, so it is clamped to zero.
      var sweepAngleOuter = (sliceAngle - sliceSpaceAngleOuter) * mAnimator.phaseY
      if (sweepAngleOuter < 0f) {
        sweepAngleOuter = 0f
      }

      var xCircle: Float
      var yCircle: Float
      slicePath.reset()
      // The cap circle sits on the mid-ring radius at the slice's start angle, e.g. 100 - 25 = 75
      // from the centre.
      if (drawRoundedSlices) {
        // calculate the center point of the corner circle
        xCircle = mChart.centerCircleBox.x +
          (mChart.radius - roundedRadius) *
            cos(startAngleOuter.toDouble() * Utils.FDEG2RAD).toFloat()
        yCircle = mChart.centerCircleBox.y +
          (mChart.radius - roundedRadius) *
            sin(startAngleOuter.toDouble() * Utils.FDEG2RAD).toFloat()
        // Kotlin's indexed assignment calls RectF.set(left, top, right, bottom), so the assigned
        // value is the bottom edge.
        circleBox[
          xCircle - roundedRadius,
          yCircle - roundedRadius,
          xCircle + roundedRadius
        ] = yCircle + roundedRadius
      }
      // A sweep that is a whole multiple of 360, such as a lone slice with no spacing, is drawn as
      // a full circle instead of an arc.
      if (sweepAngleOuter >= 360f &&
        sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON
      ) {
        // full sweep: draw a whole circle
        slicePath
          .addCircle(
            mChart.centerCircleBox.x,
            mChart.centerCircleBox.y,
            mChart.radius,
            Path.Direction.CW
          )
      } else {
        if (drawRoundedSlices) {
          // draw the first arc for the corner radius
          if (j == 0) {
            // The arc starts at the cap point nearest the centre and ends on the outer edge. The
            // first slice's positive sweep bulges the cap out before its start edge, while later
            // slices' negative sweep curves it into the slice.
            slicePath.arcTo(
              circleBox,
              180 + startAngleOuter,
              180f
            )
          } else {
            slicePath.arcTo(
              circleBox,
              180 + startAngleOuter,
              -180f
            )
          }
        }
        // Outer edge of the slice; after a cap, arcTo joins it to the cap's end point.
        slicePath.arcTo(
          mChart.circleBox,
          startAngleOuter,
          sweepAngleOuter
        )
      }

      val arcEndPointX =
        mChart.centerCircleBox.x + mChart.radius *
          cos(startAngleOuter.toDouble() * Utils.FDEG2RAD).toFloat()
      val arcEndPointY =
        mChart.centerCircleBox.y + mChart.radius *
          sin(startAngleOuter.toDouble() * Utils.FDEG2RAD).toFloat()
      innerBounds[
        mChart.centerCircleBox.x - userInnerRadius,
        mChart.centerCircleBox.y - userInnerRadius,
        mChart.centerCircleBox.x + userInnerRadius
      ] = mChart.centerCircleBox.y + userInnerRadius

      if (drawInnerArc && (userInnerRadius > 0f || accountForSliceSpacing)) {
        // The inner radius is the larger of the hole radius and the spaced radius from
        // calculateMinimumRadiusForSpacedSlice, which is first made non-negative.
        val minimumRadiusForSpacedSlice = if (accountForSliceSpacing) {
          // calculate the spaced radius with outer radius
          var spacedRadius = calculateMinimumRadiusForSpacedSlice(
            mChart.centerCircleBox,
            mChart.radius,
            sliceAngle * mAnimator.phaseY,
            arcEndPointX,
            arcEndPointY,
            startAngleOuter,
            sweepAngleOuter
          )
          if (spacedRadius < 0) {
            spacedRadius = -spacedRadius
          }
          max(userInnerRadius, spacedRadius)
        } else {
          userInnerRadius
        }
        val sliceSpaceAngleInner =
          if (visibleAngleCount == 1 || minimumRadiusForSpacedSlice == 0f) {
            0.0f
          } else {
            // The same space length at the smaller inner radius gives a wider angle, so the gap
            // keeps its width: radius 50 yields about 5.73°. The zero-radius case is guarded
            // against division.
            sliceSpaceRadius / (Utils.FDEG2RAD * minimumRadiusForSpacedSlice)
          }
        val startAngleInner =
          mChart.rotationAngle + (accumulatedAngle + sliceSpaceAngleInner / 2f) * mAnimator.phaseY
        var sweepAngleInner = (sliceAngle - sliceSpaceAngleInner) * mAnimator.phaseY
        if (sweepAngleInner < 0f) {
          sweepAngleInner = 0f
        }
        val endAngleInner = startAngleInner + sweepAngleInner
        // The inner circle runs counter-clockwise against the clockwise outer one, so under the
        // path's default winding fill the hole stays unpainted.
        if (sweepAngleOuter >= 360f &&
          sweepAngleOuter % 360f <= Utils.FLOAT_EPSILON
        ) {
          // full sweep: cut out a whole inner circle
          slicePath
            .addCircle(
              mChart.centerCircleBox.x,
              mChart.centerCircleBox.y,
              minimumRadiusForSpacedSlice,
              Path.Direction.CCW
            )
        } else {
          if (drawRoundedSlices) {
            // draw the second arc for the corner radius
            xCircle = mChart.centerCircleBox.x +
              (mChart.radius - roundedRadius) *
                cos(endAngleInner.toDouble() * Utils.FDEG2RAD).toFloat()
            yCircle = mChart.centerCircleBox.y +
              (mChart.radius - roundedRadius) *
                sin(endAngleInner.toDouble() * Utils.FDEG2RAD).toFloat()
            circleBox[
              xCircle - roundedRadius,
              yCircle - roundedRadius,
              xCircle + roundedRadius
            ] = yCircle + roundedRadius
            // End cap centred on the mid-ring at the inner end angle, sweeping from its outer side
            // to its inner side.
            slicePath.arcTo(
              circleBox,
              endAngleInner,
              180f
            )
          } else {
            // Without caps, a straight edge runs from the outer arc's end in to the inner radius.
            slicePath
              .lineTo(
                mChart.centerCircleBox.x + minimumRadiusForSpacedSlice *
                  cos(endAngleInner.toDouble() * Utils.FDEG2RAD).toFloat(),
                mChart.centerCircleBox.y + minimumRadiusForSpacedSlice *
                  sin(endAngleInner.toDouble() * Utils.FDEG2RAD).toFloat()
              )
          }
          // The negative sweep traces the inner arc backwards to the slice's start, on the
          // hole-radius square.
          slicePath
            .arcTo(
              innerBounds,
              endAngleInner,
              -sweepAngleInner
            )
        }
      } else if (sweepAngleOuter % 360f > Utils.FLOAT_EPSILON) {
        // With no inner edge, a spaced slice closes at a point on its middle angle rather than at
        // the centre.
        if (accountForSliceSpacing) {
          // close the slice at the spaced radius in the middle of the slice
          val spacedRadius = calculateMinimumRadiusForSpacedSlice(
            mChart.centerCircleBox,
            mChart.radius,
            sliceAngle * mAnimator.phaseY,
            arcEndPointX,
            arcEndPointY,
            startAngleOuter,
            sweepAngleOuter
          )
          val middleAngle = startAngleOuter + sweepAngleOuter / 2f
          slicePath
            .lineTo(
              mChart.centerCircleBox.x + spacedRadius *
                cos(middleAngle.toDouble() * Utils.FDEG2RAD).toFloat(),
              mChart.centerCircleBox.y + spacedRadius *
                sin(middleAngle.toDouble() * Utils.FDEG2RAD).toFloat()
            )
        } else {
          slicePath.lineTo(mChart.centerCircleBox.x, mChart.centerCircleBox.y)
        }
      }
      slicePath.close()

      // The !! throws if the base renderer has no bitmap canvas yet.
      mBitmapCanvas!!.drawPath(slicePath, mRenderPaint)
      accumulatedAngle += sliceAngle * mAnimator.phaseX
    }
    MPPointF.recycleInstance(mChart.centerCircleBox)
  }
}

/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.charts.BarLineChartBase;

/** Drags the chart's touch matrix sideways once a move passes the trigger distance. */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private final Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final float mDragTriggerDist;
    private float mStartX, mStartY;
    private boolean mDragging;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                stopDeceleration();
                mSavedMatrix.set(mMatrix);
                mStartX = event.getX();
                mStartY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - mStartX;
                // The drag starts on horizontal movement alone here, whereas MPAndroidChart
                // measures the straight-line distance from the touch start.
                if (!mDragging && Math.abs(dX) > mDragTriggerDist && mChart.isDragEnabled()) {
                    mDragging = true;
                    mLastGesture = ChartGesture.DRAG;
                }
                if (mDragging) {
                    mMatrix.set(mSavedMatrix);
                    // Only a horizontal pan is done, with dY ignored and no pinch zoom or fling,
                    // unlike MPAndroidChart, which also pans vertically, scales and flings.
                    mMatrix.postTranslate(dX, 0f);
                    mChart.getViewPortHandler().refresh(mMatrix);
                    OnChartGestureListener l = mChart.getOnChartGestureListener();
                    if (l != null) l.onChartTranslate(event, dX, event.getY() - mStartY);
                    mChart.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                endAction(event);
                mLastGesture = ChartGesture.NONE;
                break;
            default:
                break;
        }
        return true;
    }

    /** No fling momentum in this stand-in, so there is nothing running to stop. */
    public void stopDeceleration() { }
}

/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.PieRadarChartTouchListener;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {
    private RectF mCircleBox;
    private float[] mDrawAngles = new float[0];
    private float mRotationAngle = 270f;
    private float mMaxAngle = 360f;
    private float mHoleRadiusPercent = 50f;
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole = false;
    private boolean mDrawRoundedSlices = false;
    private boolean mDrawCenterText = true;
    private boolean mRotateEnabled = true;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mCircleBox = new RectF();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mChartTouchListener = new PieRadarChartTouchListener(this);
    }

    /** Each slice's angle: its share of the total times the maximum angle. */
    @Override
    protected void calcMinMax() {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        mDrawAngles = new float[set.getEntryCount()];
        for (int i = 0; i < mDrawAngles.length; i++) {
            mDrawAngles[i] = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / sum * mMaxAngle;
        }
    }

    @Override
    protected void calculateOffsets() {
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
        MPPointF c = getCenterCircleBox();
        float radius = getRadius();
        // Here the box fills the whole content radius. The library insets it by the data set's
        // selection shift.
        mCircleBox.set(c.x - radius, c.y - radius, c.x + radius, c.y + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        // In this stub, notifyDataSetChanged runs on every draw and only the slices are painted.
        // The library's draw also paints highlights, the hole and center text, values, the legend
        // and the description.
        notifyDataSetChanged();
        mRenderer.drawData(canvas);
    }

    /** The slice at the touched angle, or null outside the ring. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        MPPointF c = getCenterCircleBox();
        double dist = Math.hypot(x - c.x, y - c.y);
        if (dist > getRadius()) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float acc = 0f;
        for (int i = 0; i < mDrawAngles.length; i++) {
            acc += mDrawAngles[i];
            if (angle < acc) return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected com.github.mikephil.charting.data.Entry getEntryForHighlight(Highlight h) {
        int index = (int) h.getX();
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    /** True when the slice at this index is highlighted. */
    public boolean needsHighlight(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    public float getRadius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
    }

    public MPPointF getCenterCircleBox() { return MPPointF.getInstance(mCircleBoxCenterX(), mCircleBoxCenterY()); }

    private float mCircleBoxCenterX() { return mViewPortHandler.getContentRect().centerX(); }

    private float mCircleBoxCenterY() { return mViewPortHandler.getContentRect().centerY(); }

    public RectF getCircleBox() { return mCircleBox; }

    public float[] getDrawAngles() { return mDrawAngles; }

    public float getRotationAngle() { return mRotationAngle; }

    public void setRotationAngle(float angle) { mRotationAngle = (angle % 360f + 360f) % 360f; }

    public float getMaxAngle() { return mMaxAngle; }

    public void setMaxAngle(float maxAngle) { mMaxAngle = Math.max(90f, Math.min(360f, maxAngle)); }

    public float getHoleRadius() { return mHoleRadiusPercent; }

    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }

    public boolean isDrawHoleEnabled() { return mDrawHole; }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }

    public boolean isDrawSlicesUnderHoleEnabled() { return mDrawSlicesUnderHole; }

    public void setDrawSlicesUnderHole(boolean enabled) { mDrawSlicesUnderHole = enabled; }

    public boolean isDrawRoundedSlicesEnabled() { return mDrawRoundedSlices; }

    public void setDrawRoundedSlices(boolean enabled) { mDrawRoundedSlices = enabled; }

    public boolean isDrawCenterTextEnabled() { return mDrawCenterText; }

    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }

    public boolean isRotationEnabled() { return mRotateEnabled; }

    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
}

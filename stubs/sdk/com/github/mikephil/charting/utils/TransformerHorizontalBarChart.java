/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.utils;

/** Transformer for horizontal bars: values run along x, positions along y from the top. */
public class TransformerHorizontalBarChart extends Transformer {
    public TransformerHorizontalBarChart(ViewPortHandler viewPortHandler) { super(viewPortHandler); }

    @Override
    public void prepareMatrixOffset(boolean inverted) {
        mMatrixOffset.reset();
        mMatrixOffset.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }
}

/*
 * Forwards each snap-position change to the view model's stepper step, so the stepper follows the
 * scrolled position.
 */
package cashflow;

import app.renrorix.SnapPositionScrollListener;

public final class SliderListener implements SnapPositionScrollListener.OnSnapPositionListener {

    public final CashFlowTargetsViewModel viewModel;

    public SliderListener(CashFlowTargetsViewModel cfvm) {
        this.viewModel = cfvm;
    }

    @Override
    public final void onSnapPositionChanged(int it) {
        // Passes the position unchanged, with no bounds check.
        viewModel.stepperModel.step.set(it);
    }
}

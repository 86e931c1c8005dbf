/*
 * One-shot layout listener that copies the detail text's line count into the radio model's
 * end-margin observable once layout has run. TextView.getLineCount reports 0 before the text has a
 * layout, so reading it here gives the laid-out count.
 */
package app.binding2;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel;

import app.databinding5.RadioCellBinding;

public final class LineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RadioCellBinding host;
    public final SGCellRadioModel model;

    public LineCountListener(
            @NonNull RadioCellBinding host,
            @NonNull SGCellRadioModel model
    ) {
        this.host = host;
        this.model = model;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself before the read means each registration yields one update. Later layouts
        // that change the line count go unseen unless the listener is registered again.
        host.detailText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        model.getEndMargin().set(host.detailText.getLineCount());
    }

}

/*
 * Presenter for a status message display, which receives a display duration and a background
 * colour through StatusMessageDisplay. getDisplayDuration maps a status type to an integer
 * resource. context is a public field with no setter here, so it must be assigned before
 * getDisplayDuration is called.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

import presenter.BasePresenter;

import nz.co.belretro.droidbanking.R;

import app.prefs.PreferenceStore;

public final class StatusMessagePresenter extends BasePresenter<StatusMessagePresenter.StatusMessageDisplay> {
    public PreferenceStore delegate;
    public Context context;

    public StatusMessagePresenter(Class clazz) {
        super(clazz);
    }

    public interface StatusMessageDisplay {
        void setDisplayDuration(int displayDuration);

        void setStatusBackgroundColor(int backgroundColorResource);
    }

    public final int getDisplayDuration(@NonNull StatusMessageView.StatusType statusType) {
        int time;
        // INFORMATION gets the medium duration and every other type gets the short one; a null
        // type throws at the switch.
        switch (statusType) {
            case INFORMATION:
                time = context.getResources().getInteger(R.integer.StatusMessageView_DisplayDurationMedium);
                break;
            default:
                time = context.getResources().getInteger(R.integer.StatusMessageView_DisplayDurationShort);
                break;
        }
        return time;
    }
}

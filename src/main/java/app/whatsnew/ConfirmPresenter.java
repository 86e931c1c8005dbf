/*
 * A presenter for a what's-new confirmation view, which passes ConfirmView.class to BasePresenter.
 * Through the view contract it can set a close-button label and show a list of page holders.
 */
package app.whatsnew;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.whatsnew2.WhatsNewPageHolder;

import presenter.BasePresenter;

public final class ConfirmPresenter extends BasePresenter<ConfirmPresenter.ConfirmView> {
    /**
     * The context is stored for use by the presenter but is not read in this class.
     */
    @NonNull
    public final Context context;

    public ConfirmPresenter(@NonNull Context context) {
        super(ConfirmView.class);

        this.context = context;
    }

    public interface ConfirmView {
        void showCloseButtonText(@NonNull String closeButtonText);

        void showItems(@NonNull ArrayList<WhatsNewPageHolder> items);
    }
}

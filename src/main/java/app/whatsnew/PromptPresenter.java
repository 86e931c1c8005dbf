/*
 * A presenter for a what's-new prompt view. It hands PromptView.class to BasePresenter and keeps a
 * context and a message logger. The view contract covers layer type, text, a transparent
 * background and dismissal.
 */
package app.whatsnew;

import android.content.Context;

import androidx.annotation.NonNull;

import app.logging3.MessageLogger;

import presenter.BasePresenter;

public final class PromptPresenter extends BasePresenter<PromptPresenter.PromptView> {
    @NonNull
    public final Context context;

    public final MessageLogger router;

    public PromptPresenter(@NonNull Context context, @NonNull MessageLogger router) {
        super(PromptView.class);

        this.context = context;
        this.router = router;
    }

    /**
     * The presenter drives all four view operations, and none of them returns a value.
     */
    public interface PromptView {
        void useSoftwareLayer();

        void showText(@NonNull String text);

        void setTransparentBackground();

        void dismiss();
    }
}

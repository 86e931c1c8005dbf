/*
 * Wraps a Material alert dialog whose title, message, button texts and flags travel in the
 * fragment's arguments, which newInstance sets once. show(activity, requestCode) adds the request
 * code to those same arguments before showing, so every event the dialog posts can carry it.
 * onCreateDialog builds the dialog from the arguments. Each button tap, cancel and dismiss then
 * calls actionListener, then listener, then post, which sends an AlertDialogEvent on the default
 * EventBus. The two listener fields are plain public fields that the caller sets; they are not
 * kept in the arguments.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * Material alert dialog with a title, a message (plain or HTML) and up to two buttons. What the
 * user does is told to actionListener and listener, and posted on the event bus as an
 * AlertDialogEvent carrying the request code the dialog was shown with.
 */
public class BNZMaterialAlertDialogFragment extends DialogFragment {

    /**
     * Argument keys: each value that newInstance or show puts in the arguments is read back only
     * through these constants.
     */
    private static final String TITLE = "BNZMADFT";
    private static final String MESSAGE = "BNZMADFM";
    private static final String POSITIVE = "BNZMADFPOS";
    private static final String NEGATIVE = "BNZMADFNEG";
    private static final String CANCELABLE = "BNZMADFC";
    private static final String HTML = "BNZMADFH";
    private static final String REQUEST_CODE = "BNZMADFRC";

    /** What happened to the dialog, posted on the event bus. */
    public static final class AlertDialogEvent {
        /**
         * Attached comes from onAttach, the two button actions from the tap handlers, and
         * Cancelled and Dismissed from onCancel and onDismiss.
         */
        public enum Action {
            Attached,
            ButtonPositiveSelected,
            ButtonNegativeSelected,
            Cancelled,
            Dismissed
        }

        public final int requestCode;
        @NonNull
        public final Action action;

        public AlertDialogEvent(int requestCode, @NonNull Action action) {
            this.requestCode = requestCode;
            this.action = action;
        }
    }

    /** Every callback is a no-op by default, so a subclass overrides only what it handles. */
    public abstract static class ActionListener {
        public void onConfirmed() {
        }

        public void onCancelled() {
        }

        public void onDismissed() {
        }
    }

    /** Every callback is a no-op by default, so a subclass overrides only what it handles. */
    public abstract static class DialogListener {
        public void onPositiveClick() {
        }

        public void onNegativeClick() {
        }

        public void onCancel() {
        }

        public void onDismiss() {
        }
    }

    /**
     * Gets onConfirmed for the positive button only; it has no callback for the negative one.
     */
    @Nullable
    public ActionListener actionListener;
    @Nullable
    public DialogListener listener;

    /**
     * @param html whether the message is HTML
     */
    @NonNull
    public static BNZMaterialAlertDialogFragment newInstance(@Nullable String title, @Nullable String message,
                                                             @Nullable String positive, @Nullable String negative,
                                                             boolean cancelable, boolean html) {
        BNZMaterialAlertDialogFragment fragment = new BNZMaterialAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(POSITIVE, positive);
        args.putString(NEGATIVE, negative);
        args.putBoolean(CANCELABLE, cancelable);
        args.putBoolean(HTML, html);
        fragment.setArguments(args);
        // The fragment's own cancelable flag is set here as well as stored, because onCreateDialog
        // reads only the stored copy for the builder.
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @NonNull
    public static BNZMaterialAlertDialogFragment l(@Nullable String title, @Nullable String message,
                                                   @Nullable String positive, @Nullable String negative,
                                                   boolean cancelable, boolean html) {
        return newInstance(title, message, positive, negative, cancelable, html);
    }

    /** Shows the dialog; its events carry requestCode. */
    public final void show(@NonNull FragmentActivity activity, int requestCode) {
        // Written before the fragment is shown, so the Attached event from onAttach already
        // carries the code; requireArguments throws if the fragment has no arguments.
        requireArguments().putInt(REQUEST_CODE, requestCode);
        // The tag is the class name followed by the code, so dialogs shown with codes 1 and 2 get
        // different tags.
        show(activity.getSupportFragmentManager(), BNZMaterialAlertDialogFragment.class.getName() + requestCode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        post(AlertDialogEvent.Action.Attached);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String message = args.getString(MESSAGE);
        // The message is parsed as HTML only when it is non-null and the HTML flag is set; a
        // missing CANCELABLE flag counts as true.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(message != null && args.getBoolean(HTML)
                        ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : message)
                .setCancelable(args.getBoolean(CANCELABLE, true));
        // A button is added only when its text is non-null, so passing null for both texts gives a
        // dialog with no buttons.
        String positive = args.getString(POSITIVE);
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (actionListener != null) {
                    actionListener.onConfirmed();
                }
                if (listener != null) {
                    listener.onPositiveClick();
                }
                post(AlertDialogEvent.Action.ButtonPositiveSelected);
            });
        }
        String negative = args.getString(NEGATIVE);
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (listener != null) {
                    listener.onNegativeClick();
                }
                post(AlertDialogEvent.Action.ButtonNegativeSelected);
            });
        }
        return builder.create();
    }

    /**
     * A cancel from a back press or an outside tap is followed by onDismiss as the dialog closes,
     * so listeners see Cancelled and then Dismissed.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (actionListener != null) {
            actionListener.onCancelled();
        }
        if (listener != null) {
            listener.onCancel();
        }
        post(AlertDialogEvent.Action.Cancelled);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Also runs after a button tap closes the dialog, so each tap produces its button event
        // and then Dismissed.
        super.onDismiss(dialog);
        if (actionListener != null) {
            actionListener.onDismissed();
        }
        if (listener != null) {
            listener.onDismiss();
        }
        post(AlertDialogEvent.Action.Dismissed);
    }

    /**
     * The request code falls back to 0 when there are no arguments or show(activity, requestCode)
     * was never used, for example after showing through a FragmentManager directly.
     */
    private void post(@NonNull AlertDialogEvent.Action action) {
        Bundle args = getArguments();
        EventBus.getDefault().post(new AlertDialogEvent(args == null ? 0 : args.getInt(REQUEST_CODE), action));
    }
}

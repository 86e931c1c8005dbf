/*
 * Shows and hides a non-cancelable progress dialog per activity, found by a fixed fragment tag.
 * showProgress first dismisses any existing one, then adds a new fragment that carries the message
 * in its arguments. The dialog is built in onCreateDialog, and the message text is set in onStart.
 */
package nz.co.belretro.droidbanking.styleguide.progressdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import nz.co.belretro.droidbanking.R;

import timber.log.Timber;

public class SGProgressDialog extends DialogFragment {

    private static final String FRAGMENT_TAG = "BNZPDF";
    private static final String ARG_MESSAGE = "BM";

    public static void showProgress(@NonNull final FragmentActivity activity, @NonNull final String message) {
        // Clears any dialog already under FRAGMENT_TAG before adding the new one.
        dismissProgress(activity);

        final SGProgressDialog progressDialogFragment = new SGProgressDialog();
        final Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);

        progressDialogFragment.setArguments(args);
        progressDialogFragment.show(activity.getSupportFragmentManager(), FRAGMENT_TAG);

        // Runs the show transaction now so that an immediate dismissProgress can find the fragment
        // by tag; a failure here is logged, not thrown.
        try {
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (final Exception e) {
            final Timber.Forest logger = Timber.Forest;
            logger.tag("SGProgressDialog");
            logger.e(e);
        }
    }

    public static void dismissProgress(@NonNull final FragmentActivity activity) {
        final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // instanceof is false for a missing fragment, so nothing happens when no dialog is shown;
        // the state-loss variant still works after the activity has saved its state.
        if (fragment instanceof SGProgressDialog) {
            ((SGProgressDialog) fragment).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SG_ProgressDialog);
        builder.setView(R.layout.sg_progress_dialog);
        return builder.create();
    }

    @Override
    public final void onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops the view's destruction on a
        // configuration change from also dismissing the dialog.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog's views exist only after onCreateDialog has run, so the message is applied
        // here.
        final TextView textView = (TextView) getDialog().findViewById(R.id.progressDialogMessageText);
        textView.setText(getArguments().getString(ARG_MESSAGE));
    }
}

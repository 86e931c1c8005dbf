/*
 * Builds a custom dialog from the verticaldialog layout, driven entirely by string arguments in
 * the fragment's bundle. The title, message, footer and each of the three buttons are shown only
 * when their argument is not blank, and the button row appears once any button does. newInstance
 * fills only the message and the bottom button. The top and middle buttons only dismiss, while the
 * bottom button first notifies the listener, if one is set.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.Screen;
import nz.co.belretro.droidbanking.features.survey.ui.SurveyWebAlertListener;
import nz.co.belretro.droidbanking.util.StringUtil;

public class BNZAlertDialogFragment extends DialogFragment {
    /**
     * Stays null unless a caller assigns it, and only the bottom button's click handler reads it.
     */
    public Listener listener;

    /**
     * Declares no methods, so it serves only as the declared type of the listener field.
     */
    public interface Listener {
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The view is inflated with no parent because the AlertDialog takes it through setView.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.verticaldialog, null);
        // Fonts are set on all six views up front, whether or not they end up shown; the buttons
        // qualify because Button is a TextView.
        applyFont(content, Integer.valueOf(R.id.verticaldialog_title), Integer.valueOf(R.font.serranopro_semibold));
        applyFont(content, Integer.valueOf(R.id.main_text), Integer.valueOf(R.font.serranopro_semibold));
        applyFont(content, Integer.valueOf(R.id.footnote_text), Integer.valueOf(R.font.serranopro_regular));
        applyFont(content, Integer.valueOf(R.id.top_button), Integer.valueOf(R.font.serranopro_bold));
        applyFont(content, Integer.valueOf(R.id.middle_button), Integer.valueOf(R.font.serranopro_bold));
        applyFont(content, Integer.valueOf(R.id.bottom_button), Integer.valueOf(R.font.serranopro_bold));
        // Requires the fragment to have arguments, as newInstance provides. Every section is made
        // visible only in these branches, so its starting visibility comes from the layout.
        if (!StringUtil.isBlank(getArguments().getString("title"))) {
            View layout_title = content.findViewById(R.id.title_layout);
            TextView verticaldialog_title = (TextView) content.findViewById(R.id.verticaldialog_title);
            verticaldialog_title.setText(getArguments().getString("title"));
            layout_title.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isBlank(getArguments().getString("message"))) {
            TextView main_text = (TextView) content.findViewById(R.id.main_text);
            main_text.setText(getArguments().getString("message"));
            // The text is capped at three quarters of the current screen width, and the cast
            // truncates: a width of 1080 gives 810, and 1081 gives 810.
            main_text.setWidth((int) (Screen.getCurrentWidth() * 0.75d));
            main_text.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isBlank(getArguments().getString("footer"))) {
            TextView footnote_text = (TextView) content.findViewById(R.id.footnote_text);
            // Only the footer is parsed as HTML, so markup there renders; the title and message
            // are shown as plain text.
            footnote_text.setText(Html.fromHtml(getArguments().getString("footer")));
            footnote_text.setWidth((int) (Screen.getCurrentWidth() * 0.75d));
            footnote_text.setVisibility(View.VISIBLE);
        }
        // The button row is made visible by whichever button is shown, so it stays hidden when all
        // three titles are blank.
        LinearLayout buttons = (LinearLayout) content.findViewById(R.id.button_layout);
        if (!StringUtil.isBlank(getArguments().getString("topButtonTitle"))) {
            Button top_button = (Button) content.findViewById(R.id.top_button);
            // The top and middle buttons only dismiss the dialog and do not consult the listener.
            top_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BNZAlertDialogFragment.this.dismiss();
                }
            });
            top_button.setText(getArguments().getString("topButtonTitle"));
            top_button.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isBlank(getArguments().getString("middleButtonTitle"))) {
            Button middle_button = (Button) content.findViewById(R.id.middle_button);
            middle_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BNZAlertDialogFragment.this.dismiss();
                }
            });
            middle_button.setText(getArguments().getString("middleButtonTitle"));
            middle_button.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isBlank(getArguments().getString("bottomButtonTitle"))) {
            Button bottom_button = (Button) content.findViewById(R.id.bottom_button);
            // Any listener that is set must be a SurveyWebAlertListener, or the
            // cast throws. showLoading is called before the dialog is dismissed. With no listener, the
            // button only dismisses.
            bottom_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BNZAlertDialogFragment fragment = BNZAlertDialogFragment.this;
                    Listener listener = fragment.listener;
                    if (listener != null) {
                        ((SurveyWebAlertListener) listener).callbacks.showLoading();
                    }
                    fragment.dismiss();
                }
            });
            bottom_button.setText(getArguments().getString("bottomButtonTitle"));
            bottom_button.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.VISIBLE);
        }
        builder.setView(content);
        AlertDialog dialog = builder.create();
        // Touching outside closes the dialog only while the fragment is cancelable.
        if (isCancelable()) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    /**
     * Casts the found view to TextView and loads the font through ResourcesCompat; both ids are
     * unboxed, so neither may be null.
     */
    public static void applyFont(View v, Integer id, @FontRes Integer font) {
        ((TextView) v.findViewById(id.intValue())).setTypeface(ResourcesCompat.getFont(v.getContext(), font.intValue()));
    }

    /**
     * The parameter names do not match the keys: title becomes the message and summary becomes the
     * bottom button's label. For example, newInstance("Card locked", "OK") gives a dialog with
     * just that message and one bottom button labelled OK.
     */
    public static BNZAlertDialogFragment newInstance(@Nullable String title, @Nullable String summary) {
        BNZAlertDialogFragment fragment = new BNZAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", null);
        args.putString("message", title);
        args.putString("footer", null);
        args.putString("topButtonTitle", null);
        args.putString("middleButtonTitle", null);
        args.putString("bottomButtonTitle", summary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public final void onDestroyView() {
        // The condition holds only when a dialog exists and the instance is retained; clearing the
        // dismiss message then keeps the view teardown from delivering a dismiss for the retained
        // dialog.
        if (!(getDialog() == null || !getRetainInstance())) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}

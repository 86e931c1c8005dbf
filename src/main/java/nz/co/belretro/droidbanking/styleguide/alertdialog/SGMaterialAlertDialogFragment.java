/*
 * Builds a styled alert dialog from values packed into the fragment's argument Bundle under short
 * string keys, so that they are kept with the arguments. The two factory methods fill the Bundle,
 * and onCreateDialog reads it back. From those values it picks a light or dark layout, shows
 * either an image (by resource id or loaded from a URL with Glide) or a Lottie animation, and
 * fills the title, message, footer, icon and up to three buttons. showWithId and showInManager
 * store an id in the arguments and add the fragment under the tag "MaterialDialog", which is how
 * findDialog locates it again. Button clicks, cancel and dismiss are passed to the ActionListener
 * field, and onStart then restyles fonts, text sizes, link handling and padding of the dialog that
 * is already showing.
 */
package nz.co.belretro.droidbanking.styleguide.alertdialog;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

import util.lang.StringUtils;

/**
 * A DialogFragment showing an alert dialog in the style guide's material alert dialog theme
 */
public class SGMaterialAlertDialogFragment extends DialogFragment {

    /**
     * Held only on this instance, not in the arguments, so a recreated fragment has none until
     * findDialogWithListener sets it; onCancel and onDismiss set it back to null after calling it.
     */
    public ActionListener listener;
    /**
     * Filled from the "MADFD" argument in onCreateDialog.
     */
    public int dialogId;
    /**
     * Set in onCreateDialog and read in onStart to choose which view gets link handling and which
     * gets padding, so it is only meaningful once onCreateDialog has run.
     */
    public boolean hasMessage = true;

    /**
     * Each callback is a no-op by default, so a subclass overrides only the events it cares about:
     * the three button clicks, cancel and dismiss.
     */
    public abstract static class ActionListener {
        public void onCancelled() {
            // no-op
        }

        public void onPositive() {
            // no-op
        }

        public void onNegative() {
            // no-op
        }

        public void onNeutral() {
            // no-op
        }

        public void onDismissed() {
            // no-op
        }
    }

    /**
     * Writes only the basic keys: the footer and neutral text are null, HTML is off and the icon
     * is -1. Because it writes no theme, animation or colour keys, those read back as false or 0
     * in onCreateDialog, and the animation therefore plays once.
     */
    @Deprecated(forRemoval = true)
    public static SGMaterialAlertDialogFragment newInstance(@Nullable String
                                                            title, @Nullable
                                                            String message, @Nullable
                                                            String positive,
                                                            @Nullable String negative,
                                                            boolean isCancelable) {
        SGMaterialAlertDialogFragment frag = new SGMaterialAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("MADFT", title);
        args.putString("MADFM", message);
        args.putString("MADFF", null);
        args.putString("MADFPOS", positive);
        args.putString("MADFNEG", negative);
        args.putString("MADFNEU", null);
        args.putBoolean("MADFIC", isCancelable);
        args.putBoolean("MADFIHS", false);
        args.putInt("MADFBI", -1);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Converts any incoming HTML into a Spannable and, for every URLSpan found, adds a span
     * that turns the underline of that link off.
     *
     * @param value an HTML String
     * @return a Spannable whose links are not underlined, or null if the value is empty
     */
    @Nullable
    public static Spannable htmlWithoutUnderlines(@NonNull String value) {
        // Both null and empty input return null before any parsing happens.
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        // Example: "Tap <a href=\"x\">here</a>" becomes the text "Tap here", with one URLSpan
        // covering offsets 4 to 8.
        Spannable spannable = (Spannable) Html.fromHtml(value);
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        // For each link, an UnderlineSpan subclass whose updateDrawState clears the paint's
        // underline flag is laid over exactly that link's start and end, using flags 0. The link
        // itself stays in place.
        for (URLSpan span : urlSpans) {
            spannable.setSpan(new UnderlineSpan() {
                                  @Override
                                  public void updateDrawState(@NonNull TextPaint ds) {
                                      ds.setUnderlineText(false);
                                  }
                              }, spannable.getSpanStart(span),
                spannable.getSpanEnd(span), 0);
        }
        return spannable;
    }

    /**
     * Copies every DialogParams value into the Bundle under the same keys that onCreateDialog
     * reads.
     */
    public static SGMaterialAlertDialogFragment newInstanceFromParams(DialogParams params) {
        SGMaterialAlertDialogFragment frag = new SGMaterialAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("MADFT", params.title);
        args.putString("MADFM", params.message);
        args.putString("MADFF", params.footer);
        args.putString("MADFPOS", params.positiveText);
        args.putString("MADFNEG", params.negativeText);
        args.putString("MADFNEU", params.neutralText);
        args.putBoolean("MADFIC", params.cancelable);
        args.putBoolean("MADFIHS", params.htmlEnabled);
        args.putBoolean("MADFIDTS", params.useDarkTheme);
        args.putBoolean("MADFASL", params.animationLoops);
        // Colours are written only when set. A missing key reads back as 0 and fails the "> 0"
        // checks in onCreateDialog, so no colour is applied.
        if (params.positiveColor != null) {
            args.putInt("MADFPOSC", params.positiveColor);
        }
        if (params.negativeColor != null) {
            args.putInt("MADFNEGC", params.negativeColor);
        }
        // With no resource id, the URL key is written as null, so the image branch in
        // onCreateDialog is skipped unless an animation or URL is supplied some other way.
        if (params.imageResId != null) {
            args.putInt("MADFBII", params.imageResId);
        } else {
            args.putString("MADFBIU", null);
        }

        if (params.backgroundColor != null) {
            args.putInt("MADFIBC", params.backgroundColor);
        }
        frag.setArguments(args);
        // The listener is assigned directly to the new instance rather than stored in the Bundle.
        frag.listener = params.listener;
        return frag;
    }

    @Nullable
    public static SGMaterialAlertDialogFragment findDialog(@NonNull FragmentManager fragmentManager, int dialogId) {
        // Only the single fragment under the shared tag is examined, so a dialog is found only if
        // it was shown through showWithId, showInManager or show with that tag.
        Fragment fragment = fragmentManager.findFragmentByTag("MaterialDialog");
        if (fragment != null && fragment instanceof SGMaterialAlertDialogFragment) {
            // Missing arguments or a missing id both read as -1. Example: a dialog shown with id 7
            // is returned for findDialog(fm, 7) and gives null for findDialog(fm, 8).
            int fragDialogId = fragment.getArguments() != null ? fragment.getArguments().getInt("MADFD", -1) : -1;
            if (fragDialogId == dialogId) {
                return (SGMaterialAlertDialogFragment) fragment;
            }
        }
        return null;
    }

    @Nullable
    public static SGMaterialAlertDialogFragment findDialogWithListener(@NonNull FragmentManager fragmentManager, int dialogId, @Nullable ActionListener listener) {
        // Lets a caller reattach a listener to a dialog that already exists, for example one
        // recreated without its field; when nothing matches, nothing is assigned and null is
        // returned.
        SGMaterialAlertDialogFragment dialogFragment = findDialog(fragmentManager, dialogId);
        if (dialogFragment != null) {
            dialogFragment.listener = listener;
        }
        return dialogFragment;
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Clearing the listener here means that if onDismiss follows this cancel, it finds
        // listener null and does not call onDismissed.
        if (listener != null) {
            listener.onCancelled();
        }
        listener = null;
    }

    /**
     * Mutable holder read once by newInstanceFromParams; null Integer fields mean "not set" and
     * their keys are left out of the Bundle.
     */
    public static final class DialogParams {
        @Nullable
        public String title;
        @Nullable
        public String message;
        @Nullable
        public String footer;
        @Nullable
        public String positiveText;
        @Nullable
        public String negativeText;
        @Nullable
        public String neutralText;
        public boolean cancelable;
        /** Closes the dialog when a button is pressed (an alert dialog's buttons always do). */
        public boolean autoDismiss;
        public boolean htmlEnabled;
        public boolean useDarkTheme;
        @Nullable
        public ActionListener listener;
        @ColorRes
        @Nullable
        public Integer positiveColor;
        @ColorRes
        @Nullable
        public Integer negativeColor;
        @ColorRes
        @Nullable
        public Integer backgroundColor;
        @Nullable
        public int dialogId;
        @DrawableRes
        @Nullable
        public Integer imageResId;
        /**
         * The only constructor sets this final field to true, so every DialogParams requests a
         * looping animation.
         */
        public final boolean animationLoops;

        public DialogParams() {
            animationLoops = true;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();

        int themeResId;
        // The dark-theme flag picks both the dialog style here and the inflated layout below; it
        // defaults to false when the key is missing.
        if (args.getBoolean("MADFIDTS", false)) {
            themeResId = R.style.MaterialAlertDialogDn;
        } else {
            themeResId = R.style.MaterialAlertDialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);

        // The id written by showWithId or showInManager; read with no default, so a missing key
        // gives 0.
        dialogId = args.getInt("MADFD");
        // The fragment's own cancelable flag defaults to true when the key is absent, while the
        // builder is given false.
        setCancelable(args.getBoolean("MADFIC", true));
        builder.setCancelable(false);
        ViewGroup messageView;
        if (args.getBoolean("MADFIDTS", false)) {
            messageView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.sg_materialalertdialog_image_dn, null);
        } else {
            messageView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.sg_materialalertdialog_image, null);
        }
        // Missing keys read as 0 for the ints and null for the URL, which keeps both media
        // branches off.
        int imageResId = args.getInt("MADFBII");
        String imageUrl = args.getString("MADFBIU");
        int animationRes = args.getInt("MADFARRI");

        // Shows either a static image or an animation, never both, in the same animation view;
        // supplying both an image and an animation throws.
        if (imageResId > 0 || imageUrl != null) {

            if (animationRes > 0) {
                throw new IllegalArgumentException("Both animation and image resource ids found, can only display one.");
            }

            LottieAnimationView alertImageView = messageView.findViewById(R.id.animation_image_view);
            if (imageResId > 0) {
                alertImageView.setImageResource(imageResId);
            } else {
                // The loading drawable is used both as the placeholder and on error, fitted to the
                // view with fitCenter and cross-faded in over 300 ms.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_alert_dialog_fragment_loading)
                        .error(R.drawable.ic_alert_dialog_fragment_loading);
                RequestOptions transform = requestOptions.fitCenter();
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                Glide.with(requireContext())
                        .load(imageUrl)
                        .apply(transform)
                        .transition(new DrawableTransitionOptions().transition(factory))
                        .into(alertImageView);
            }

            // The background colour is read only in the image branch, so it has no effect on an
            // animation.
            int backgroundColorResId = args.getInt("MADFIBC");
            if (backgroundColorResId > 0) {
                alertImageView.setBackgroundColor(getResources().getColor(backgroundColorResId, null));
            }

        } else if (animationRes > 0) {
            LottieAnimationView lottieAnimationView = messageView.findViewById(R.id.animation_image_view);
            boolean animationLooped = args.getBoolean("MADFASL");
            if (animationLooped) {
                lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            } else {
                // A repeat count of 0 plays it once.
                lottieAnimationView.setRepeatCount(0);
            }
            lottieAnimationView.setAnimation(animationRes);
        }

        // Each text view is hidden with GONE when its text is null or empty, so it takes no space
        // in the layout.
        String title = args.getString("MADFT");
        SGTextView titleTextView = messageView.findViewById(R.id.BNZMaterialAlertDialog_AlertTitle);
        if (!StringUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        String message = args.getString("MADFM");
        hasMessage = !StringUtils.isEmpty(message);
        SGTextView messageTextView = messageView.findViewById(R.id.image_header_message);
        if (hasMessage) {
            // The same HTML flag governs both message and footer; HTML is rendered through
            // htmlWithoutUnderlines, which drops underlines from links.
            if (args.getBoolean("MADFIHS", false)) {
                messageTextView.setText(htmlWithoutUnderlines(message));
            } else {
                messageTextView.setText(message);
            }
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        String footer = args.getString("MADFF");
        SGTextView footerTextView = messageView.findViewById(R.id.image_header_footer);
        if (StringUtils.isEmpty(footer)) {
            footerTextView.setVisibility(View.GONE);
        } else {
            if (args.getBoolean("MADFIHS", false)) {
                footerTextView.setText(htmlWithoutUnderlines(footer));
            } else {
                footerTextView.setText(footer);
            }
        }

        builder.setView(messageView);

        // A missing key reads as 0, not -1, so only the deprecated factory's explicit -1 skips
        // setIcon.
        int iconId = args.getInt("MADFBI");
        if (iconId != -1) {
            builder.setIcon(iconId);
        }

        String posText = args.getString("MADFPOS");
        if (!StringUtils.isEmpty(posText)) {
            // A button is added only when its label is non-empty. Each click calls the matching
            // listener method, and the dialog then closes, which leads to onDismiss.
            builder.setPositiveButton(posText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });
        }

        String negText = args.getString("MADFNEG");
        if (!StringUtils.isEmpty(negText)) {
            builder.setNegativeButton(negText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegative();
                    }
                }
            });
        }

        String neuText = args.getString("MADFNEU");
        if (!StringUtils.isEmpty(neuText)) {
            builder.setNeutralButton(neuText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNeutral();
                    }
                }
            });
        }

        // show() makes the dialog build its views, so getButton below returns the buttons whose
        // text colour is changed.
        AlertDialog dialog = builder.create();

        // Show the dialog.
        dialog.show();

        // Positive Button
        int positiveColor = args.getInt("MADFPOSC");
        // Colour keys hold colour resource ids; 0 (key absent) means leave the theme's colour.
        if (positiveColor > 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(positiveColor));
        }
        // Negative Button
        int negativeColor = args.getInt("MADFNEGC");
        if (negativeColor > 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(negativeColor));
        }

        int neutralColor = args.getInt("MADFNEUC");
        if (neutralColor > 0) {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(neutralColor));
        }
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        // Clear the dismiss message of a retained dialog
        if (getDialog() != null && getRetainInstance()) {
            // Removing the dismiss message of a retained fragment keeps tearing down its view from
            // sending a dismiss that would run onDismiss and clear listener.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // After onDismissed is called, the listener is released so it is not called again by this
        // instance.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
        listener = null;
    }

    @Override
    public final void onStart() {
        // The views below are looked up by id and cast without null checks, so each id must
        // resolve in the shown dialog or this throws. Fonts and text sizes are set here, after the
        // dialog exists, because they replace what the theme applied.
        super.onStart();
        ((TextView) getDialog().findViewById(R.id.BNZMaterialAlertDialog_AlertTitle)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_bold));
        ((TextView) getDialog().findViewById(androidx.appcompat.R.id.alertTitle)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_bold));
        ((Button) getDialog().findViewById(android.R.id.button1)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_bold));
        ((Button) getDialog().findViewById(android.R.id.button2)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_bold));
        ((Button) getDialog().findViewById(android.R.id.button3)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_bold));
        ((TextView) getDialog().findViewById(android.R.id.message)).setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.SG_TextSize_Medium));
        ((TextView) getDialog().findViewById(android.R.id.button1)).setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.SG_TextSize_Medium));
        ((TextView) getDialog().findViewById(android.R.id.button2)).setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.SG_TextSize_Medium));
        ((TextView) getDialog().findViewById(android.R.id.button3)).setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.SG_TextSize_Medium));

        // With a message, the layout's own message view is used; links there are coloured and made
        // tappable only when HTML is on.
        TextView dialogMessageText = getDialog().findViewById(hasMessage ? R.id.image_header_message : android.R.id.message);
        if (hasMessage && getArguments().getBoolean("MADFIHS", false)) {
            dialogMessageText.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.SG_MidblueText));
            dialogMessageText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Pads the platform message view when there is a message, and otherwise the custom title.
        // Only a view that is found gets padding: left, right and bottom are changed while the top
        // is kept.
        View dialogPaddedText = getDialog().findViewById(hasMessage ? android.R.id.message : R.id.BNZMaterialAlertDialog_AlertTitle);
        if (dialogPaddedText != null) {
            // override padding on alert dialog text
            int padding = (int) getResources().getDimension(R.dimen.SG_Space3);
            // The dimension is cast to int, so a value such as 24.75 px becomes padding (24, top,
            // 24, 24).
            dialogPaddedText.setPadding(padding, dialogPaddedText.getPaddingTop(), padding,
                    padding);
        }
    }

    /**
     * Show the dialog with a specific id
     *
     * @param activity the attached FragmentActivity
     * @param id       the id of this dialog, used to find it again with findDialog,
     *                 for multiple dialogs this must be unique
     */
    public final void showWithId(@NonNull FragmentActivity activity, int id) {
        // The id is stored before showing so that findDialog can compare it; this assumes the
        // arguments were set by a factory.
        getArguments().putInt("MADFD", id);
        super.show(activity.getSupportFragmentManager(), "MaterialDialog");
    }

    /**
     * Show the dialog in a specific FragmentManager
     *
     * @param manager the FragmentManager to add this fragment to
     * @param id      the id of this dialog, used to find it again with findDialog,
     *                for multiple dialogs this must be unique
     */
    public final void showInManager(@NonNull FragmentManager manager, int id) {
        // Same as showWithId but with a caller-chosen FragmentManager, still under the shared
        // "MaterialDialog" tag.
        getArguments().putInt("MADFD", id);
        super.show(manager, "MaterialDialog");
    }

    @Deprecated(forRemoval = true)
    @Override
    public final void show(@NonNull FragmentManager manager, @NonNull String tag) {
        // Stores no id, so findDialog reads -1 for this dialog, and it is findable at all only if
        // the tag is "MaterialDialog".
        super.show(manager, tag);
    }

}

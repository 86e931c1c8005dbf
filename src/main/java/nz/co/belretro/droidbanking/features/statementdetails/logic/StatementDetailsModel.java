/*
 * Keeps the observable state behind a statement-details cell with eight text fields and derives a
 * separate ViewState for data binding: hints, rule text, empty-field warnings, row spacing,
 * enabled flags, button colors and the expand icon. Typed text reaches the model through the text
 * watchers, which update the value fields, notify the optional DetailsListener and, for rows 4 to
 * 6, re-check the required warnings. The constructor computes the initial ViewState, creates the
 * three Tracker helpers through the row update methods, and only then registers observer objects
 * on the input fields. ViewState's confirmEdits and cancelEdits copy values between rows 4–6 and
 * rows 1–3, and requestToggleDetails flips detailsExpanded, either at once or through the
 * scheduler.
 */
package nz.co.belretro.droidbanking.features.statementdetails.logic;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;


import com.google.android.material.textfield.TextInputEditText;

import app.statement.ButtonColorSchemeObserver;
import app.statement.EnabledObserver;
import app.statement.StatementPropertyObserver03;
import app.statement.DetailsVisibleObserver;
import app.statement.DetailsExpandedObserver;
import app.statement.FirstGroupEnabledObserver;
import app.statement.SecondGroupEnabledObserver;
import app.statement.Hint1Observer;
import app.statement.Hint2Observer;
import app.statement.Hint3Observer;
import app.statement.Hint4Observer;
import app.statement.Hint5Observer;
import app.statement.Hint6Observer;
import app.statement.Row4RuleObserver;
import app.statement.Row5RuleObserver;
import app.statement.Row6RuleObserver;
import app.statement.Row4RequiredObserver;
import app.statement.Row5RequiredObserver;
import app.statement.Row6RequiredObserver;
import app.statement.Row1VisibleObserver;
import app.statement.Row2VisibleObserver;
import app.statement.Row3VisibleObserver;
import app.statement.Row4VisibleObserver;
import app.statement.Row5VisibleObserver;
import app.statement.Row6VisibleObserver;
import app.android.StatementDetailsModelFactory;

import text.filter.MaxLengthFilter;

import app.tracking.Tracker;

import listeners.ImeBackListener;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

import app.threading.ActionListener;
import app.threading.MainThreadDispatcher;

import statements.PayerPayeeStatementDetails;

import util.lang.StringUtils;

import app.banking.ui.AllowedCharsFilter;
import android.animation.AnimatorListenerAdapter;
import app.banking.ui.SimpleTextWatcher;

public class StatementDetailsModel extends SGCellModel
{
    /**
     * Used for string resources, color lookups during the button animation, the expand icons, and
     * building the Tracker helpers.
     */
    @NonNull public final Context                 context;
    /**
     * When non-null it supplies all three Tracker helpers. When null, the row update methods fall
     * back to new Tracker(context).
     */
    @Nullable public final StatementDetailsModelFactory     helperFactory;
    /**
     * When null, requestToggleDetails toggles immediately. Otherwise the toggle is passed to this
     * dispatcher together with dismissDelayMs.
     */
    @Nullable public final MainThreadDispatcher   scheduler;

    /**
     * The scheme the button should show. animateButtonColors compares it with currentScheme to
     * choose between a direct set and a color animation.
     */
    public final ObservableField<ButtonColorScheme> buttonColorScheme = new ObservableField<>(ButtonColorScheme.Default);
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableField<String> searchText = new ObservableField<>();
    public final ObservableBoolean statementEnabled = new ObservableBoolean(true);
    public final ObservableBoolean detailsVisible = new ObservableBoolean(true);
    /**
     * When true, updateRowMargins gives rows 4–6 spacing 5 and treats the bottom as already
     * occupied, so rows 1–3 also get 5. While details are hidden it still seeds that walk, so the
     * value matters even then.
     */
    public final ObservableBoolean allOptional = new ObservableBoolean(false);
    /**
     * Gates viewState.editEnabled together with the visibility of rows 4–6. secondGroupEnabled
     * plays the same part for confirmEnabled and rows 1–3.
     */
    public final ObservableBoolean firstGroupEnabled = new ObservableBoolean(true);
    public final ObservableBoolean secondGroupEnabled = new ObservableBoolean(true);
    public final ObservableBoolean detailsExpanded = new ObservableBoolean(false);
    /**
     * Filled once in the constructor. Nothing here applies the filters to a field.
     */
    public final ObservableField<InputFilter[]> inputFilters = new ObservableField<>();
    /**
     * Rows 1–3 control confirmEdits copying and whether hint1–hint3 show. Rows 4–6 control the
     * rule text, warnings, helper creation, cancelEdits copying and the spacing walk.
     */
    public final ObservableBoolean row1Visible = new ObservableBoolean(true);
    public final ObservableBoolean row2Visible = new ObservableBoolean(true);
    public final ObservableBoolean row3Visible = new ObservableBoolean(true);
    public final ObservableBoolean row4Visible = new ObservableBoolean(true);
    public final ObservableBoolean row5Visible = new ObservableBoolean(true);
    public final ObservableBoolean row6Visible = new ObservableBoolean(true);
    /**
     * confirmEdits and cancelEdits pair these values as first↔fourth, second↔fifth and
     * third↔sixth. seventhValue and eighthValue only follow their own fields.
     */
    public final ObservableField<String> firstValue = new ObservableField<>();
    public final ObservableField<String> secondValue = new ObservableField<>();
    public final ObservableField<String> thirdValue = new ObservableField<>();
    public final ObservableField<String> fourthValue = new ObservableField<>();
    public final ObservableField<String> fifthValue = new ObservableField<>();
    public final ObservableField<String> sixthValue = new ObservableField<>();
    public final ObservableField<String> seventhValue = new ObservableField<>();
    public final ObservableField<String> eighthValue = new ObservableField<>();
    /**
     * The view state carries each hint only while its row is hidden. A visible row gets an empty
     * hint instead.
     */
    public final ObservableField<String> hint1 = new ObservableField<>();
    public final ObservableField<String> hint2 = new ObservableField<>();
    public final ObservableField<String> hint3 = new ObservableField<>();
    public final ObservableField<String> hint4 = new ObservableField<>();
    public final ObservableField<String> hint5 = new ObservableField<>();
    public final ObservableField<String> hint6 = new ObservableField<>();
    public final ObservableBoolean row4Required = new ObservableBoolean(false);          // Warn when field 4 is empty
    public final ObservableBoolean row5Required = new ObservableBoolean(false);          // Warn when field 5 is empty
    public final ObservableBoolean row6Required = new ObservableBoolean(false);          // Warn when field 6 is empty
    /**
     * Copied into viewState.row4Rule and into the first helper's text. While it is empty, taps and
     * focus changes on the fourth field do not open the helper.
     */
    public final ObservableField<String> row4Rule = new ObservableField<>();
    public final ObservableField<String> row5Rule = new ObservableField<>();
    public final ObservableField<String> row6Rule = new ObservableField<>();
    public final ObservableField<String> helperText = new ObservableField<>();
    /**
     * Starts empty and is set from a string resource in the constructor.
     */
    public final ObservableField<String> buttonLabel = new ObservableField<>("");
    public final ObservableBoolean warningShown = new ObservableBoolean(false);
    public final ObservableField<String> warning1 = new ObservableField<>();             // Warning message to display to the user
    public final ObservableField<String> warning2 = new ObservableField<>();             // Warning message to display to the user
    public final ObservableField<String> warning3 = new ObservableField<>();             // Warning message to display to the user

    /**
     * Each listener holds this model and reads the matching rule and helper. A helper is
     * dereferenced as soon as its rule has text, so the helper must exist before focus events
     * arrive.
     */
    public final FirstFocusListener firstFocusListener = new FirstFocusListener(this);
    public final SecondFocusListener secondFocusListener = new SecondFocusListener(this);
    public final ThirdFocusListener thirdFocusListener = new ThirdFocusListener(this);
    /**
     * Mirrors the first field's text into firstValue and reports each real change to the listener.
     */
    public final SimpleTextWatcher firstTextWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            final String text = s.toString();
            // Nothing happens when the text already equals firstValue. A value pushed back into
            // the field, or a second registration of this watcher, therefore neither sets the
            // value again nor notifies the listener twice.
            if (!StringUtils.equals(firstValue.get(), text))
            {
                firstValue.set(text);
                // The listener is optional, and every callback in this class is guarded the same
                // way.
                if (listener != null)
                {
                    listener.onFirstValueChanged(text);
                }
            }
        }
    };
    /**
     * Same flow as firstTextWatcher, for secondValue and onSecondValueChanged.
     */
    public final SimpleTextWatcher secondTextWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            final String text = s.toString();
            if (!StringUtils.equals(secondValue.get(), text))
            {
                secondValue.set(text);
                if (listener != null)
                {
                    listener.onSecondValueChanged(text);
                }
            }
        }
    };
    /**
     * Same flow as firstTextWatcher, for thirdValue and onThirdValueChanged.
     */
    public final SimpleTextWatcher thirdTextWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            final String text = s.toString();
            if (!StringUtils.equals(thirdValue.get(), text))
            {
                thirdValue.set(text);
                if (listener != null)
                {
                    listener.onThirdValueChanged(text);
                }
            }
        }
    };
    /**
     * Same flow as firstTextWatcher, then re-checks the row 4 required warning. The warning sits
     * inside the equality check, so it is re-evaluated only when the text actually changes.
     */
    public final SimpleTextWatcher fourthTextWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            final String text = s.toString();
            if (!StringUtils.equals(fourthValue.get(), text))
            {
                fourthValue.set(text);
                if (listener != null)
                {
                    listener.onFourthValueChanged(text);
                }

                // The warning shows only when row 4 is visible and required and the text is
                // empty. Any other combination clears it.
                if (row4Visible.get() && row4Required.get() && StringUtils.isEmpty(text))
                {
                    viewState.warning1Shown.set(true);
                    // The same message goes to both the view-state copy and the outer warning1,
                    // which keeps the two fields in step.
                    viewState.warning1.set(context.getString(R.string.StatementDetails_DefaultWarning));
                    warning1.set(context.getString(R.string.StatementDetails_DefaultWarning));
                }
                else
                {
                    // Clearing writes empty strings rather than null, so bound views receive a
                    // blank message.
                    viewState.warning1Shown.set(false);
                    viewState.warning1.set("");
                    warning1.set("");
                }
            }
        }
    };
    /**
     * Same as fourthTextWatcher, for the fifth field, fifthValue and onFifthValueChanged.
     */
    public final SimpleTextWatcher fifthTextWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            final String text = s.toString();
            if (!StringUtils.equals(fifthValue.get(), text))
            {
                fifthValue.set(text);
                if (listener != null)
                {
                    listener.onFifthValueChanged(text);
                }

                // Same rule as the fourth field, using row 5, row5Required and warning2.
                if (row5Visible.get() && row5Required.get() && StringUtils.isEmpty(text))
                {
                    viewState.warning2Shown.set(true);
                    viewState.warning2.set(context.getString(R.string.StatementDetails_DefaultWarning));
                    warning2.set(context.getString(R.string.StatementDetails_DefaultWarning));
                }
                else
                {
                    viewState.warning2Shown.set(false);
                    viewState.warning2.set("");
                    warning2.set("");
                }
            }
        }
    };
    /**
     * Same as fourthTextWatcher, for the sixth field, sixthValue and onSixthValueChanged.
     */
    public final SimpleTextWatcher sixthTextWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            final String text = s.toString();
            if (!StringUtils.equals(sixthValue.get(), text))
            {
                sixthValue.set(text);
                if (listener != null)
                {
                    listener.onSixthValueChanged(text);
                }

                // Same rule as the fourth field, using row 6, row6Required and warning3.
                if (row6Visible.get() && row6Required.get() && StringUtils.isEmpty(text))
                {
                    viewState.warning3Shown.set(true);
                    viewState.warning3.set(context.getString(R.string.StatementDetails_DefaultWarning));
                    warning3.set(context.getString(R.string.StatementDetails_DefaultWarning));
                }
                else
                {
                    viewState.warning3Shown.set(false);
                    viewState.warning3.set("");
                    warning3.set("");
                }
            }
        }
    };
    /**
     * Mirrors the seventh field only. It has no warning, and confirmEdits and cancelEdits never
     * touch this value.
     */
    public final SimpleTextWatcher seventhTextWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            final String text = s.toString();
            if (!StringUtils.equals(seventhValue.get(), text))
            {
                seventhValue.set(text);
                if (listener != null)
                {
                    listener.onSeventhValueChanged(text);
                }
            }
        }
    };
    /**
     * Mirrors the eighth field only, with the same equality check and listener call as the first
     * watcher.
     */
    public final SimpleTextWatcher eighthTextWatcher = new SimpleTextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            final String text = s.toString();
            if (!StringUtils.equals(eighthValue.get(), text))
            {
                eighthValue.set(s.toString());
                if (listener != null)
                {
                    listener.onEighthValueChanged(text);
                }
            }
        }
    };

    /**
     * Built in the constructor before any update call, since every update method writes into it.
     */
    @NonNull public final ViewState viewState;
    /**
     * Null until updateFirstRow runs while row 4 is visible. row4Visible starts true, so the
     * constructor's call creates it.
     */
    @VisibleForTesting @Nullable public Tracker firstHelper;
    @VisibleForTesting @Nullable public Tracker secondHelper;
    @VisibleForTesting @Nullable public Tracker thirdHelper;

    /**
     * Only toggleDarkMode changes it, and only to true. It is still false when the constructor
     * reads it.
     */
    public boolean darkMode = false;
    /**
     * The scheme the background currently shows. During a color animation it keeps the old scheme
     * and catches up to buttonColorScheme only in the animation's end callback.
     */
    public ButtonColorScheme currentScheme;

    /**
     * Optional receiver for toggle, sync and per-value change events. It may be set or replaced at
     * any time, because each call site checks for null.
     */
    @Nullable public DetailsListener listener;

    /**
     * Set once to 50 in the constructor. It is therefore always positive, and only the presence of
     * a scheduler decides whether a toggle is delayed.
     */
    public final int dismissDelayMs;

    public StatementDetailsModel(
        @NonNull final Context context,
        @Nullable final StatementDetailsModelFactory helperFactory,
        @Nullable MainThreadDispatcher scheduler)
    {
        // darkMode still holds its initializer value here, so currentScheme starts as Default, the
        // same value buttonColorScheme starts with.
        currentScheme = darkMode ? ButtonColorScheme.Default_DN : ButtonColorScheme.Default;
        this.context = context;
        this.scheduler = scheduler;
        this.helperFactory = helperFactory;

        // Must come before the update calls below, which all write into the view state.
        viewState = new ViewState();
        // Combines a character filter built from a string resource with a MaxLengthFilter
        // constructed with 12.
        inputFilters.set(new InputFilter[]{ new AllowedCharsFilter(context.getString(R.string.IBCharacterSet)), new MaxLengthFilter(12) });
        buttonLabel.set(context.getString(R.string.StatementDetails_ButtonText));
        dismissDelayMs = 50;
        setCellType(7);

        // currentScheme and buttonColorScheme are both Default at this point. This first call
        // therefore takes the direct branch, setting the background drawable and the icon without
        // any animation.
        animateButtonColors();
        // A single pass that derives the enabled flags, spacing, hints, rule text and warnings
        // from the default field values.
        updateActionEnabled();
        updateFirstHint();
        updateSecondHint();
        updateThirdHint();
        // All three rows start visible, so these calls create firstHelper, secondHelper and
        // thirdHelper through the factory or directly. The helpers are in place before
        // attachPasteMonitors can be called.
        updateFirstRow();
        updateSecondRow();
        updateThirdRow();

        // Observers are attached only after the initial pass above, so they respond only to
        // changes made after construction.
        enabled.addOnPropertyChangedCallback(new EnabledObserver(this));
        statementEnabled.addOnPropertyChangedCallback(new StatementPropertyObserver03(this));
        detailsVisible.addOnPropertyChangedCallback(new DetailsVisibleObserver(this));
        detailsExpanded.addOnPropertyChangedCallback(new DetailsExpandedObserver(this));
        firstGroupEnabled.addOnPropertyChangedCallback(new FirstGroupEnabledObserver(this));
        secondGroupEnabled.addOnPropertyChangedCallback(new SecondGroupEnabledObserver(this));
        hint1.addOnPropertyChangedCallback(new Hint1Observer(this));
        hint2.addOnPropertyChangedCallback(new Hint2Observer(this));
        hint3.addOnPropertyChangedCallback(new Hint3Observer(this));
        hint4.addOnPropertyChangedCallback(new Hint4Observer(this));
        hint5.addOnPropertyChangedCallback(new Hint5Observer(this));
        hint6.addOnPropertyChangedCallback(new Hint6Observer(this));
        row4Rule.addOnPropertyChangedCallback(new Row4RuleObserver(this));
        row5Rule.addOnPropertyChangedCallback(new Row5RuleObserver(this));
        row6Rule.addOnPropertyChangedCallback(new Row6RuleObserver(this));
        row4Required.addOnPropertyChangedCallback(new Row4RequiredObserver(this));
        row5Required.addOnPropertyChangedCallback(new Row5RequiredObserver(this));
        row6Required.addOnPropertyChangedCallback(new Row6RequiredObserver(this));
        row1Visible.addOnPropertyChangedCallback(new Row1VisibleObserver(this));
        row2Visible.addOnPropertyChangedCallback(new Row2VisibleObserver(this));
        row3Visible.addOnPropertyChangedCallback(new Row3VisibleObserver(this));
        row4Visible.addOnPropertyChangedCallback(new Row4VisibleObserver(this));
        row5Visible.addOnPropertyChangedCallback(new Row5VisibleObserver(this));
        row6Visible.addOnPropertyChangedCallback(new Row6VisibleObserver(this));
        // allOptional uses the same observer type as statementEnabled, each with its own instance.
        allOptional.addOnPropertyChangedCallback(new StatementPropertyObserver03(this));
        buttonColorScheme.addOnPropertyChangedCallback(new ButtonColorSchemeObserver(this));
    }

    /**
     * Registers one watcher per field. Fields four to six are the paste-monitoring type, which
     * attachPasteMonitors also expects. A repeated call adds the watchers again, but the equality
     * check in each watcher makes the second invocation a no-op.
     */
    public final void attachTextWatchers(@NonNull final TextInputEditText firstEditText,
                                         @NonNull final TextInputEditText secondEditText,
                                         @NonNull final TextInputEditText thirdEditText,
                                         @NonNull final EditTextWithClipboardPasteMonitoring fourthEditText,
                                         @NonNull final EditTextWithClipboardPasteMonitoring fifthEditText,
                                         @NonNull final EditTextWithClipboardPasteMonitoring sixthEditText,
                                         @NonNull final TextInputEditText seventhEditText,
                                         @NonNull final TextInputEditText eighthEditText)
    {
        firstEditText.addTextChangedListener(firstTextWatcher);
        secondEditText.addTextChangedListener(secondTextWatcher);
        thirdEditText.addTextChangedListener(thirdTextWatcher);
        fourthEditText.addTextChangedListener(fourthTextWatcher);
        fifthEditText.addTextChangedListener(fifthTextWatcher);
        sixthEditText.addTextChangedListener(sixthTextWatcher);
        seventhEditText.addTextChangedListener(seventhTextWatcher);
        eighthEditText.addTextChangedListener(eighthTextWatcher);
    }

    /**
     * Sets the text color and icon at once from buttonColorScheme, then either sets the resting
     * background or fades from the old scheme's color to the new one.
     */
    public final void animateButtonColors()
    {
        // The icon follows buttonColorScheme, not currentScheme, so it switches immediately while
        // the background may still be fading.
        updateVisibilityIcon();

        viewState.textColor.set(buttonColorScheme.get().textColorResourceId);
        // Equal schemes mean nothing has to fade, so the resting drawable resource is applied
        // directly.
        if (currentScheme == buttonColorScheme.get())
        {
            viewState.backgroundColor.set(buttonColorScheme.get().backgroundDrawableResourceId);
        }
        else
        {
            final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            // ArgbEvaluator interpolates between the two resolved color ints. For example, a
            // change from Default to Action fades from the SG_White color to the SG_Midblue color.
            final ValueAnimator valueAnimator = ValueAnimator.ofObject(argbEvaluator, ContextCompat.getColor(context, currentScheme.backgroundColorResourceId), ContextCompat.getColor(context, buttonColorScheme.get().backgroundColorResourceId));
            // The fade lasts 175 ms. currentScheme stays unchanged for that whole time, so a
            // second call before the end starts another fade from the same old scheme.
            valueAnimator.setDuration(175);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animator)
                {
                    // While the fade runs, backgroundColor holds the interpolated ARGB int for
                    // each frame.
                    viewState.backgroundColor.set((Integer)animator.getAnimatedValue());
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // The end callback commits the new scheme and replaces the color int with the
                    // scheme's background drawable resource id.
                    currentScheme = buttonColorScheme.get();
                    viewState.backgroundColor.set(buttonColorScheme.get().backgroundDrawableResourceId);
                }
            });

            valueAnimator.start();
        }
    }

    /**
     * Wires tap, IME-back and helper links for fields four to six. All three helpers must already
     * be non-null; the constructor ensures this through updateFirstRow, updateSecondRow and
     * updateThirdRow.
     */
    public final void attachPasteMonitors(
        @NonNull final EditTextWithClipboardPasteMonitoring fourthEditText,
        @NonNull final EditTextWithClipboardPasteMonitoring fifthEditText,
        @NonNull final EditTextWithClipboardPasteMonitoring sixthEditText)
    {
        // A tap can only open the helper. Closing happens through the IME back listener or through
        // a focus listener.
        fourthEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap opens the helper only when row4Rule has text. The IME back listener below
                // closes it.
                if (StringUtils.isNotEmpty(row4Rule.get()))
                {
                    if (!firstHelper.isVisible())
                    {
                        firstHelper.show();
                    }
                }
            }
        });
        // Back from the soft keyboard hides the helper if it is showing. This check does not
        // depend on row4Rule.
        fourthEditText.setOnEditTextImeBackListener(new ImeBackListener()
        {
            @Override
            public void onImeBack()
            {
                if (firstHelper.isVisible())
                {
                    firstHelper.hide();
                }
            }
        });
        // Links the helper to its field.
        firstHelper.editText = fourthEditText;

        // Same wiring as the fourth field, for the fifth field, row5Rule and secondHelper.
        fifthEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (StringUtils.isNotEmpty(row5Rule.get()))
                {
                    if (!secondHelper.isVisible())
                    {
                        secondHelper.show();
                    }
                }
            }
        });
        fifthEditText.setOnEditTextImeBackListener(new ImeBackListener()
        {
            @Override
            public void onImeBack()
            {
                if (secondHelper.isVisible())
                {
                    secondHelper.hide();
                }
            }
        });
        secondHelper.editText = fifthEditText;

        // Same wiring as the fourth field, for the sixth field, row6Rule and thirdHelper.
        sixthEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (StringUtils.isNotEmpty(row6Rule.get()))
                {
                    if (!thirdHelper.isVisible())
                    {
                        thirdHelper.show();
                    }
                }
            }
        });
        sixthEditText.setOnEditTextImeBackListener(new ImeBackListener()
        {
            @Override
            public void onImeBack()
            {
                if (thirdHelper.isVisible())
                {
                    thirdHelper.hide();
                }
            }
        });
        thirdHelper.editText = sixthEditText;
    }

    /**
     * Loads six values from the details object. seventhValue and eighthValue are left as they are,
     * and this method does not call the listener.
     */
    public final void bindValues(@NonNull final PayerPayeeStatementDetails details)
    {
        // Rows 1 to 3 are the payer's own statement (the your* inputs), rows 4 to 6 the payee's (their*).
        firstValue.set(details.payerParticulars);
        secondValue.set(details.payerCode);
        thirdValue.set(details.payerReference);
        fourthValue.set(details.payeeParticulars);
        fifthValue.set(details.payeeCode);
        sixthValue.set(details.payeeReference);

        // Setting the values directly does not go through the text watchers, so the rows re-run
        // the required warnings against the bound values.
        updateFirstRow();
        updateSecondRow();
        updateThirdRow();
    }

    /**
     * Switches darkMode on and maps both currentScheme and buttonColorScheme to dark variants,
     * then re-runs the color update.
     */
    public final void toggleDarkMode()
    {
        darkMode = true;
        // Default maps to Default_DN. Every other scheme, Default_DN included, maps to Action_DN.
        // When both fields started equal they stay equal, so the next call applies the background
        // without an animation.
        currentScheme = (currentScheme == ButtonColorScheme.Default ? ButtonColorScheme.Default_DN : ButtonColorScheme.Action_DN);
        // Setting buttonColorScheme also notifies the ButtonColorSchemeObserver registered in the
        // constructor.
        buttonColorScheme.set(buttonColorScheme.get() == ButtonColorScheme.Default ? ButtonColorScheme.Default_DN : ButtonColorScheme.Action_DN);
        animateButtonColors();
    }

    /**
     * Derives editEnabled from rows 4–6 and firstGroupEnabled, and confirmEnabled from rows 1–3
     * and secondGroupEnabled, then recomputes the spacing.
     */
    public final void updateActionEnabled()
    {
        // If either statementEnabled or detailsVisible is false, both actions are disabled
        // whatever the groups say.
        if (!statementEnabled.get() || !detailsVisible.get())
        {
            viewState.editEnabled.set(false);
            viewState.confirmEnabled.set(false);
        }
        else
        {
            // Example: rows 4 and 5 hidden, row 6 visible and firstGroupEnabled true gives
            // editEnabled true. Hiding row 6 as well would make it false.
            final boolean groupOneVisible = row4Visible.get() || row5Visible.get() || row6Visible.get();
            if (firstGroupEnabled.get() && groupOneVisible)
            {
                viewState.editEnabled.set(true);
            }
            else
            {
                viewState.editEnabled.set(false);
            }

            final boolean groupTwoVisible = row1Visible.get() || row2Visible.get() || row3Visible.get();
            if (secondGroupEnabled.get() && groupTwoVisible)
            {
                viewState.confirmEnabled.set(true);
            }
            else
            {
                viewState.confirmEnabled.set(false);
            }
        }

        // Spacing runs on every call, because the same visibility flags drive both results.
        updateRowMargins();
    }

    /**
     * Walks the rows from 6 up to 1. The lowest visible row gets spacing 6 and every visible row
     * above it gets 5. Hidden rows keep whatever spacing they had before.
     */
    public final void updateRowMargins()
    {
        // Seeds the walk. With allOptional true, even the lowest visible row among 1–3 gets 5.
        boolean bottomVisible = allOptional.get();
        if (detailsVisible.get())
        {
            if (allOptional.get())
            {
                bottomVisible = true;
                // All three lower rows take 5 here, whatever their visibility.
                viewState.spacing6.set(5);
                viewState.spacing5.set(5);
                viewState.spacing4.set(5);
            }
            else
            {
                // bottomVisible is still false when this check runs, so a visible row 6 is always
                // the lowest and gets 6.
                if (row6Visible.get())
                {
                    bottomVisible = true;
                    viewState.spacing6.set(6);
                }

                if (row5Visible.get())
                {
                    // Example: row 6 hidden and row 5 visible gives row 5 spacing 6. With row 6
                    // also visible, row 5 gets 5.
                    viewState.spacing5.set(bottomVisible ? 5 : 6);
                    bottomVisible = true;
                }

                if (row4Visible.get())
                {
                    viewState.spacing4.set(bottomVisible ? 5 : 6);
                    bottomVisible = true;
                }
            }
        }

        // Rows 1–3 are handled whether details are visible or not. With details hidden and
        // allOptional false, the lowest visible row among them gets 6.
        if (row3Visible.get())
        {
            viewState.spacing3.set(bottomVisible ? 5 : 6);
            bottomVisible = true;
        }

        if (row2Visible.get())
        {
            viewState.spacing2.set(bottomVisible ? 5 : 6);
            bottomVisible = true;
        }

        if (row1Visible.get())
        {
            // Row 1 is last, so there is nothing left above it to update the flag for.
            viewState.spacing1.set(bottomVisible ? 5 : 6);
        }
    }

    /**
     * When row 4 is visible it shows row4Rule and the empty-field warning in place of hint4. When
     * row 4 is hidden it clears the warning and shows hint4 instead.
     */
    public final void updateFirstRow()
    {
        if (row4Visible.get())
        {
            // The hint is blanked while the row shows, and the rule text takes its place.
            viewState.hint4.set("");
            viewState.row4Rule.set(row4Rule.get());

            // The same required-and-empty test as fourthTextWatcher. Here it reads fourthValue
            // directly, because this method also runs for values set without typing.
            if (row4Required.get() && StringUtils.isEmpty(fourthValue.get()))
            {
                viewState.warning1Shown.set(true);
                viewState.warning1.set(context.getString(R.string.StatementDetails_DefaultWarning));
                warning1.set(context.getString(R.string.StatementDetails_DefaultWarning));
            }
            else
            {
                viewState.warning1Shown.set(false);
                viewState.warning1.set("");
                warning1.set("");
            }

            if (firstHelper == null)
            {
                // Uses the factory when there is one and otherwise builds a plain Tracker.
                // This runs once per model.
                firstHelper = helperFactory != null ? helperFactory.createTracker(context) : new Tracker(context);
            }
            else
            {
                // Later calls only refresh the existing helper's text from row4Rule.
                firstHelper.textView.setText(row4Rule.get());
            }
        }
        else
        {
            viewState.warning1Shown.set(false);
            viewState.warning1.set("");
            warning1.set("");
            // Hiding the row clears the warning first, so a hidden required row never shows one.
            viewState.hint4.set(hint4.get());
        }
    }

    /**
     * Same rules as updateFirstRow, for row 5, fifthValue, row5Required, row5Rule and secondHelper.
     */
    public final void updateSecondRow()
    {
        if (row5Visible.get())
        {
            viewState.hint5.set("");
            viewState.row5Rule.set(row5Rule.get());

            if (row5Required.get() && StringUtils.isEmpty(fifthValue.get()))
            {
                viewState.warning2Shown.set(true);
                viewState.warning2.set(context.getString(R.string.StatementDetails_DefaultWarning));
                warning2.set(context.getString(R.string.StatementDetails_DefaultWarning));
            }
            else
            {
                viewState.warning2Shown.set(false);
                viewState.warning2.set("");
                warning2.set("");
            }

            if (secondHelper == null)
            {
                // Same creation rule as updateFirstRow: the factory is used when present, and the
                // helper is built only once.
                secondHelper = helperFactory != null ? helperFactory.createTracker(context) : new Tracker(context);
            }
            else
            {
                secondHelper.textView.setText(row5Rule.get());
            }
        }
        else
        {
            viewState.warning2Shown.set(false);
            viewState.warning2.set("");
            warning2.set("");
            viewState.hint5.set(hint5.get());
        }
    }

    /**
     * Same rules as updateFirstRow, for row 6, sixthValue, row6Required, row6Rule and thirdHelper.
     */
    public final void updateThirdRow()
    {
        if (row6Visible.get())
        {
            viewState.hint6.set("");
            viewState.row6Rule.set(row6Rule.get());

            if (row6Required.get() && StringUtils.isEmpty(sixthValue.get()))
            {
                viewState.warning3Shown.set(true);
                viewState.warning3.set(context.getString(R.string.StatementDetails_DefaultWarning));
                warning3.set(context.getString(R.string.StatementDetails_DefaultWarning));
            }
            else
            {
                viewState.warning3Shown.set(false);
                viewState.warning3.set("");
                warning3.set("");
            }

            if (thirdHelper == null)
            {
                thirdHelper = helperFactory != null ? helperFactory.createTracker(context) : new Tracker(context);
            }
            else
            {
                thirdHelper.textView.setText(row6Rule.get());
            }
        }
        else
        {
            viewState.warning3Shown.set(false);
            viewState.warning3.set("");
            warning3.set("");
            viewState.hint6.set(hint6.get());
        }
    }

    /**
     * Shows hint1 only while row 1 is hidden. Example: row1Visible false and hint1 "Ref" gives
     * viewState.hint1 "Ref". A visible row gives an empty string.
     */
    public final void updateFirstHint()
    {
        if (row1Visible.get())
        {
            viewState.hint1.set("");
        }
        else
        {
            viewState.hint1.set(hint1.get());
        }
    }

    /**
     * Same rule as updateFirstHint, for row 2 and hint2.
     */
    public final void updateSecondHint()
    {
        if (row2Visible.get())
        {
            viewState.hint2.set("");
        }
        else
        {
            viewState.hint2.set(hint2.get());
        }
    }

    /**
     * Same rule as updateFirstHint, for row 3 and hint3.
     */
    public final void updateThirdHint()
    {
        if (row3Visible.get())
        {
            viewState.hint3.set("");
        }
        else
        {
            viewState.hint3.set(hint3.get());
        }
    }

    /**
     * Picks the expanded or collapsed icon of the target scheme according to detailsExpanded.
     */
    public final void updateVisibilityIcon()
    {
        if (detailsExpanded.get())
        {
            viewState.visibilityIcon.set(context.getResources().getDrawable(buttonColorScheme.get().statementDetailsVisibleIconId));
        }
        else
        {
            viewState.visibilityIcon.set(context.getResources().getDrawable(buttonColorScheme.get().statementDetailsHiddenIconId));
        }
    }

    /**
     * Callbacks raised by this model. Toggling calls onDetailsToggling, then onDetailsToggled.
     * Each sync pass ends with onValuesSynced.
     */
    public interface DetailsListener
    {
        /**
         * Called before detailsExpanded flips, so the old state is still readable at this point.
         */
        void onDetailsToggling();
        /**
         * Called after the flip, with the new detailsExpanded value.
         */
        void onDetailsToggled(final boolean detailsVisible);
        /**
         * Receives the requested target state immediately, before any scheduled toggle runs.
         */
        void onDetailsExpandRequested(final boolean expanded);
        /**
         * Raised once per confirmEdits or cancelEdits that gets past its enabled guard, even when
         * no value changed.
         */
        void onValuesSynced();
        /**
         * Raised by the text watchers for typed changes, and by confirmEdits or cancelEdits for
         * copied values.
         */
        void onFirstValueChanged(@NonNull final String value);
        void onSecondValueChanged(@NonNull final String value);
        void onThirdValueChanged(@NonNull final String value);
        void onFourthValueChanged(@NonNull final String value);
        void onFifthValueChanged(@NonNull final String value);
        void onSixthValueChanged(@NonNull final String value);
        void onSeventhValueChanged(@NonNull final String value);
        void onEighthValueChanged(@NonNull final String value);
    }

    /**
     * Each scheme supplies, in constructor order: the text color, the background color used as an
     * animation endpoint, the resting background drawable, the expanded icon and the collapsed
     * icon.
     */
    public enum ButtonColorScheme
    {
        Default(R.color.SG_Blue, R.color.SG_White, R.drawable.borderless_button_ripple_white, R.drawable.ic_expand_less_blue_24dp, R.drawable.ic_expand_more_blue_24dp),
        Action(R.color.SG_White, R.color.SG_Midblue, R.drawable.borderless_button_ripple_action, R.drawable.ic_expand_less_white_24dp, R.drawable.ic_expand_more_white_24dp),
        Default_DN(R.color.SG_DN_TextColor_Primary, R.color.SG_DN_Background_Primary, R.drawable.borderless_button_ripple_background_dn, R.drawable.ic_expand_less_24dp_dn, R.drawable.ic_expand_more_24dp_dn),
        Action_DN(R.color.SG_DN_Background_Primary, R.color.SG_DN_Background_Blue, R.drawable.borderless_button_ripple_action, R.drawable.ic_expand_less_white_24dp_dn, R.drawable.ic_expand_more_white_24dp_dn);

        @ColorRes public final int textColorResourceId;
        @ColorRes public final int backgroundColorResourceId;
        @DrawableRes public final int backgroundDrawableResourceId;
        @DrawableRes public final int statementDetailsVisibleIconId;
        @DrawableRes public final int statementDetailsHiddenIconId;

        ButtonColorScheme(@ColorRes final int textColorResourceId, @ColorRes final int backgroundColorResourceId, @DrawableRes final int backgroundDrawableResourceId, @DrawableRes final int statementDetailsVisibleIconId, @DrawableRes final int statementDetailsHiddenIconId)
        {
            this.textColorResourceId = textColorResourceId;
            this.backgroundColorResourceId = backgroundColorResourceId;
            this.backgroundDrawableResourceId = backgroundDrawableResourceId;
            this.statementDetailsVisibleIconId = statementDetailsVisibleIconId;
            this.statementDetailsHiddenIconId = statementDetailsHiddenIconId;
        }
    }

    /**
     * Inner, non-static class. Its methods read and write the outer model's values, flags and
     * listener directly.
     */
    public final class ViewState
    {
        public final ObservableField<Drawable> visibilityIcon = new ObservableField<>();
        /**
         * cancelEdits runs only while editEnabled is true, and confirmEdits only while
         * confirmEnabled is true. updateActionEnabled maintains both flags.
         */
        public final ObservableBoolean editEnabled = new ObservableBoolean(true);
        public final ObservableBoolean confirmEnabled = new ObservableBoolean(true);
        public final ObservableField<String> hint1 = new ObservableField<>();
        public final ObservableField<String> hint2 = new ObservableField<>();
        public final ObservableField<String> hint3 = new ObservableField<>();
        public final ObservableField<String> hint4 = new ObservableField<>();
        public final ObservableField<String> hint5 = new ObservableField<>();
        public final ObservableField<String> hint6 = new ObservableField<>();
        public final ObservableField<String> row4Rule = new ObservableField<>();
        public final ObservableField<String> row5Rule = new ObservableField<>();
        public final ObservableField<String> row6Rule = new ObservableField<>();
        public final ObservableField<String> warning1 = new ObservableField<>();            // Warning message to display to the user
        public final ObservableField<String> warning2 = new ObservableField<>();            // Warning message to display to the user
        public final ObservableField<String> warning3 = new ObservableField<>();            // Warning message to display to the user
        public final ObservableBoolean warning1Shown = new ObservableBoolean(false);        // Warning message is visible
        public final ObservableBoolean warning2Shown = new ObservableBoolean(false);        // Warning message is visible
        public final ObservableBoolean warning3Shown = new ObservableBoolean(false);        // Warning message is visible
        /**
         * The defaults match the all-visible layout that updateRowMargins computes: row 6 gets 6
         * and the rows above it get 5.
         */
        public final ObservableInt spacing1 = new ObservableInt(5);
        public final ObservableInt spacing2 = new ObservableInt(5);
        public final ObservableInt spacing3 = new ObservableInt(5);
        public final ObservableInt spacing4 = new ObservableInt(5);
        public final ObservableInt spacing5 = new ObservableInt(5);
        public final ObservableInt spacing6 = new ObservableInt(6);
        /**
         * Holds an animated ARGB color int during a fade and the scheme's drawable resource id
         * otherwise. Binding code has to handle both kinds of value.
         */
        public final ObservableField<Integer> backgroundColor = new ObservableField<>();
        public final ObservableInt textColor = new ObservableInt();

        /**
         * Copies fourth, fifth and sixth values into first, second and third, for each of rows 1–3
         * that is visible.
         */
        public final void confirmEdits()
        {
            // confirmEnabled is false when no row among 1–3 is visible, when secondGroupEnabled is
            // off, or when the statement or details are disabled.
            if (!viewState.confirmEnabled.get())
            {
                return;
            }

            if (row1Visible.get())
            {
                // Example: fourthValue "ABC" and firstValue "XYZ" sets firstValue to "ABC", calls
                // onFirstValueChanged("ABC") and blanks viewState.hint1. Equal values skip all
                // three steps.
                if (!StringUtils.equals(firstValue.get(), fourthValue.get()))
                {
                    firstValue.set(fourthValue.get());
                    if (listener != null)
                    {
                        listener.onFirstValueChanged(firstValue.get());
                    }

                    if (row1Visible.get())
                    {
                        viewState.hint1.set("");
                    }
                    else
                    {
                        viewState.hint1.set(StatementDetailsModel.this.hint1.get());
                    }
                }
            }

            // Same copy as for row 1, from fifthValue into secondValue.
            if (row2Visible.get())
            {
                if (!StringUtils.equals(secondValue.get(), fifthValue.get()))
                {
                    secondValue.set(fifthValue.get());
                    if (listener != null)
                    {
                        listener.onSecondValueChanged(secondValue.get());
                    }

                    if (row2Visible.get())
                    {
                        viewState.hint2.set("");
                    }
                    else
                    {
                        viewState.hint2.set(StatementDetailsModel.this.hint2.get());
                    }
                }
            }

            // Same copy as for row 1, from sixthValue into thirdValue.
            if (row3Visible.get())
            {
                if (!StringUtils.equals(thirdValue.get(), sixthValue.get()))
                {
                    thirdValue.set(sixthValue.get());
                    if (listener != null)
                    {
                        listener.onThirdValueChanged(thirdValue.get());
                    }

                    if (row3Visible.get())
                    {
                        viewState.hint3.set("");
                    }
                    else
                    {
                        viewState.hint3.set(StatementDetailsModel.this.hint3.get());
                    }
                }
            }

            if (listener != null)
            {
                listener.onValuesSynced();
            }
        }

        /**
         * Reverses confirmEdits, copying first, second and third back into fourth, fifth and sixth
         * for each of rows 4–6 that is visible.
         */
        public final void cancelEdits()
        {
            if (!viewState.editEnabled.get())
            {
                return;
            }

            if (row4Visible.get())
            {
                if (!StringUtils.equals(fourthValue.get(), firstValue.get()))
                {
                    fourthValue.set(firstValue.get());
                    if (listener != null)
                    {
                        listener.onFourthValueChanged(fourthValue.get());
                    }

                    // Re-runs the required check, because this value was set directly and not
                    // typed. Example: an empty firstValue copied into a required row 4 shows
                    // warning1.
                    updateFirstRow();
                }
            }

            if (row5Visible.get())
            {
                if (!StringUtils.equals(fifthValue.get(), secondValue.get()))
                {
                    fifthValue.set(secondValue.get());
                    if (listener != null)
                    {
                        listener.onFifthValueChanged(fifthValue.get());
                    }

                    // Re-runs the row 5 required check for the copied value.
                    updateSecondRow();
                }
            }

            if (row6Visible.get())
            {
                if (!StringUtils.equals(sixthValue.get(), thirdValue.get()))
                {
                    sixthValue.set(thirdValue.get());
                    if (listener != null)
                    {
                        listener.onSixthValueChanged(sixthValue.get());
                    }

                    // Re-runs the row 6 required check for the copied value.
                    updateThirdRow();
                }
            }

            if (listener != null)
            {
                listener.onValuesSynced();
            }
        }

        /**
         * Announces the requested state, then flips detailsExpanded either through the scheduler
         * or at once.
         */
        public final void requestToggleDetails()
        {
            if (listener != null)
            {
                // The target is the negation of the current value. Example: collapsed details
                // report true.
                listener.onDetailsExpandRequested(!detailsExpanded.get());
            }

            // dismissDelayMs is always 50, so this branch is taken whenever a scheduler was
            // supplied.
            if (scheduler != null && dismissDelayMs > 0)
            {
                scheduler.createTracker(new ActionListener()
                {
                    @Override
                    public void onAction()
                    {
                        toggleDetails();
                    }
                }, dismissDelayMs);
            }
            else
            {
                toggleDetails();
            }
        }

        /**
         * Brackets the flip with two listener calls so the listener sees the state both before and
         * after.
         */
        public final void toggleDetails()
        {
            if (listener != null)
            {
                listener.onDetailsToggling();
            }
            // Setting detailsExpanded notifies its DetailsExpandedObserver before onDetailsToggled
            // is called.
            detailsExpanded.set(!detailsExpanded.get());
            if (listener != null)
            {
                listener.onDetailsToggled(detailsExpanded.get());
            }
        }

    }
}

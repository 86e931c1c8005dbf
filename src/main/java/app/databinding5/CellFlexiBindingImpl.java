/*
 * Binds one observable cell model to the views of a cell layout, pushing text, style, colour,
 * wrapping, visibility, image and size values into them. Each observable this binding reads, on
 * the model directly or through its style, leftStyle and rightStyle members, owns one local field
 * id and the matching bit of pendingFlags. onFieldChange sets that bit when the observable reports
 * a change, setFlexiModel sets bit 42 and invalidateAll sets bit 43. executeBindings takes and
 * clears the bits under the object's lock, re-reads and re-registers only the dirty observables,
 * and then writes only the views that depend on those bits. The constructors map the inflated
 * views into slots, clear their binding tags, mark the root and call invalidateAll, so the first
 * pass updates every view.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import util.lang.StringUtils;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Declares no model or view fields of its own: flexiModel and the view fields are inherited from
 * FlexiCellBinding, and only the dirty mask and the id-to-slot table live here.
 */
public final class CellFlexiBindingImpl
        extends FlexiCellBinding {
    /**
     * Maps the id of a view that carries no binding tag to its slot in the array that mapBindings
     * fills. Only rightContainer is listed, at slot 11, so the array needs 12 entries, which
     * matches the count passed in the public constructor.
     */
    @Nullable
    public static final SparseIntArray indexByViewId;

    static {
        // Filled once when the class loads, so it is complete before any constructor passes it to
        // mapBindings.
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.rightContainer, 11);
    }

    /**
     * Dirty bits: one per observed field, bit 42 for the model variable, bit 43 for a full rebind.
     */
    public long pendingFlags;
    /**
     * {@inheritDoc}
     */
    @Override
    public final void setFlexiModel(
            @Nullable final SGCellFlexiModel value
    ) {
        // Null is accepted. The next pass then registers null for every observable and writes the
        // defaults (0, false or null) to each view.
        this.flexiModel = value;
        synchronized (this) {
            // Bit 42 (4398046511104 = 1L << 42) is part of every mask in executeBindings. Changing
            // the model therefore re-reads every observable, moves every registration to the new
            // model's observables and rewrites every view. The bit is ORed in under the lock so
            // that bits set at the same time by onFieldChange are kept.
            this.pendingFlags |= 4398046511104L;
        }
        // Tells listeners of this binding that variable id 4 changed. setVariable accepts the
        // model under this same id.
        this.notifyPropertyChanged(4);
        // Only schedules a pass. The views change when executeBindings runs, not during this call.
        this.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void executeBindings() {
        final long flags;
        // Takes and clears the mask in one locked step. A change reported while this pass runs
        // then sets its bit again for the next pass, instead of being lost to a clear done at the
        // end.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Read once into a local so every group in this pass works from the same model. If
        // setFlexiModel replaces the model meanwhile, it sets bit 42 again and brings a later
        // pass.
        final SGCellFlexiModel flexiModel = this.flexiModel;
        // Each local keeps its neutral default (0, false or null) unless its group below runs. The
        // view writes further down test exactly the same masks as these groups, so a default never
        // reaches a view whose group was skipped.
        int titleTextColor = 0;
        boolean leadingVisible = false;
        String leadingText = null;
        int detailTextStyle = 0;
        boolean rightStyleHasContent = false;
        int imageWidth = 0;
        boolean detailVisible = false;
        int valueColor = 0;
        String footerText = null;
        boolean valueVisible = false;
        int subtitleTextColor = 0;
        boolean showDivider = false;
        boolean titleAllowWrapping = false;
        int subtitleTextStyle = 0;
        boolean labelVisible = false;
        int leftStyleCount = 0;
        int labelTextStyle = 0;
        String detailText = null;
        boolean footerVisible = false;
        boolean detailAllowWrapping = false;
        boolean leftStyleHasContent = false;
        String labelText = null;
        int detailTextColor = 0;
        int imageHeight = 0;
        String titleText = null;
        int titleTextStyle = 0;
        int leadingTextStyle = 0;
        String valueText = null;
        boolean titleVisible = false;
        boolean leadingAllowWrapping = false;
        int valueTextStyle = 0;
        int labelTextColor = 0;
        boolean styleHasContent = false;
        int labelDrawableRight = 0;
        Spanned subtitleSpanned = null;
        int styleCount = 0;
        boolean subtitleAllowWrapping = false;
        int leadingTextColor = 0;
        int rightStyleCount = 0;
        Bitmap styleImage = null;

        // Covers bits 0 to 43 together. With none set nothing is read, and because every view
        // write below also tests its own bits, an empty mask leaves the views untouched.
        if ((0xFFFFFFFFFFFL & flags) != 0L) {
            // Each group combines its own bit with bits 42 and 43. Here 0xc0000000001 is bit 0
            // (titleTextColor, local id 0) plus 0xc0000000000, so the group runs when that
            // observable changed, when the model was replaced or when everything was invalidated.
            if ((flags & 0xc0000000001L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.titleTextColor;
                } else {
                    observable = null;
                }
                // Listens to this observable under local id 0 and drops whatever listener that id
                // held before. After a model swap, only the new model's titleTextColor reports
                // into onFieldChange, and passing null just removes the listener.
                this.updateRegistration(0, observable);
                if (observable != null) {
                    titleTextColor = observable.get();
                } else {
                    titleTextColor = 0;
                }
            }
            // Bit 1 (0x2) belongs to leadingVisible. Its value later sets the visibility of the
            // subtitleText view.
            if ((flags & 0xc0000000002L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.leadingVisible;
                } else {
                    observable = null;
                }
                this.updateRegistration(1, observable);
                if (observable != null) {
                    leadingVisible = observable.get();
                } else {
                    leadingVisible = false;
                }
            }
            // Bit 2 (0x4) belongs to leadingText, an ObservableField<String>. Both a null model
            // and a null field value leave the text null.
            if ((flags & 0xc0000000004L) != 0L) {
                final ObservableField<String> observable;
                if (flexiModel != null) {
                    observable = flexiModel.leadingText;
                } else {
                    observable = null;
                }
                this.updateRegistration(2, observable);
                if (observable != null) {
                    leadingText = observable.get();
                } else {
                    leadingText = null;
                }
            }
            // The rightStyle object is fetched only when one of its observables is dirty. The mask
            // 0xc0000010800 joins bit 11 (its count, 0x800) and bit 16 (its hasContent, 0x10000)
            // with bits 42 and 43.
            if ((flags & 0xc0000010800L) != 0L) {
                final ContentStateModel rightStyle;
                if (flexiModel != null) {
                    rightStyle = flexiModel.rightStyle;
                } else {
                    rightStyle = null;
                }
                // The inner tests narrow the work again. A change to hasContent alone (bit 16)
                // re-reads hasContent, but leaves rightStyleCount at 0 and leaves the rightIcon
                // image write unrun.
                if ((flags & 0xc0000000800L) != 0L) {
                    final ObservableInt observable;
                    if (rightStyle != null) {
                        observable = rightStyle.count;
                    } else {
                        observable = null;
                    }
                    // Local ids do not follow the order of the groups. Id 11 is the rightStyle
                    // count, and its bit 0x800 is the one the rightIcon image write tests.
                    this.updateRegistration(11, observable);
                    if (observable != null) {
                        rightStyleCount = observable.get();
                    } else {
                        rightStyleCount = 0;
                    }
                }
                // With a null rightStyle the result is false, and that value goes to
                // bindVisibility on rightIcon.
                if ((flags & 0xc0000010000L) != 0L) {
                    final ObservableBoolean observable;
                    if (rightStyle != null) {
                        observable = rightStyle.hasContent;
                    } else {
                        observable = null;
                    }
                    this.updateRegistration(16, observable);
                    if (observable != null) {
                        rightStyleHasContent = observable.get();
                    } else {
                        rightStyleHasContent = false;
                    }
                }
            }
            // Bit 4 (0x10) belongs to detailTextColor. The value later goes to
            // setTextColourResource on the detailText view.
            if ((flags & 0xc0000000010L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.detailTextColor;
                } else {
                    observable = null;
                }
                this.updateRegistration(4, observable);
                if (observable != null) {
                    detailTextColor = observable.get();
                } else {
                    detailTextColor = 0;
                }
            }
            // imageWidth uses local id 5 (0x20). Its value is later passed to bindLayoutHeight on
            // iconImage.
            if ((flags & 0xc0000000020L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.imageWidth;
                } else {
                    observable = null;
                }
                this.updateRegistration(5, observable);
                if (observable != null) {
                    imageWidth = observable.get();
                } else {
                    imageWidth = 0;
                }
            }
            // Bit 7 (0x80) belongs to detailVisible. Without a model it reads false.
            if ((flags & 0xc0000000080L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.detailVisible;
                } else {
                    observable = null;
                }
                this.updateRegistration(7, observable);
                if (observable != null) {
                    detailVisible = observable.get();
                } else {
                    detailVisible = false;
                }
            }
            // Bit 8 (0x100) belongs to valueColor. The value later becomes the colour of the
            // footerText view.
            if ((flags & 0xc0000000100L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.valueColor;
                } else {
                    observable = null;
                }
                this.updateRegistration(8, observable);
                if (observable != null) {
                    valueColor = observable.get();
                } else {
                    valueColor = 0;
                }
            }
            // Bit 9 (0x200) belongs to footerText. The string read here is written to the view
            // field titleText.
            if ((flags & 0xc0000000200L) != 0L) {
                final ObservableField<String> observable;
                if (flexiModel != null) {
                    observable = flexiModel.footerText;
                } else {
                    observable = null;
                }
                this.updateRegistration(9, observable);
                if (observable != null) {
                    footerText = observable.get();
                } else {
                    footerText = null;
                }
            }
            // Bit 10 (0x400) belongs to valueVisible. It controls footerText's visibility.
            if ((flags & 0xc0000000400L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.valueVisible;
                } else {
                    observable = null;
                }
                this.updateRegistration(10, observable);
                if (observable != null) {
                    valueVisible = observable.get();
                } else {
                    valueVisible = false;
                }
            }
            // Bit 13 (0x2000) belongs to subtitleTextColor. The value is applied to the labelText
            // view.
            if ((flags & 0xc0000002000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.subtitleTextColor;
                } else {
                    observable = null;
                }
                this.updateRegistration(13, observable);
                if (observable != null) {
                    subtitleTextColor = observable.get();
                } else {
                    subtitleTextColor = 0;
                }
            }
            // Same shape as the rightStyle group. Here 0x40040 is bit 6 (the leftStyle count) plus
            // bit 18 (its hasContent), and the inner tests again read only the dirty one.
            if ((flags & 0xc0000040040L) != 0L) {
                final ContentStateModel leftStyle;
                if (flexiModel != null) {
                    leftStyle = flexiModel.leftStyle;
                } else {
                    leftStyle = null;
                }
                if ((flags & 0xc0000000040L) != 0L) {
                    final ObservableInt observable;
                    if (leftStyle != null) {
                        observable = leftStyle.count;
                    } else {
                        observable = null;
                    }
                    this.updateRegistration(6, observable);
                    if (observable != null) {
                        leftStyleCount = observable.get();
                    } else {
                        leftStyleCount = 0;
                    }
                }
                if ((flags & 0xc0000040000L) != 0L) {
                    final ObservableBoolean observable;
                    if (leftStyle != null) {
                        observable = leftStyle.hasContent;
                    } else {
                        observable = null;
                    }
                    this.updateRegistration(18, observable);
                    if (observable != null) {
                        leftStyleHasContent = observable.get();
                    } else {
                        leftStyleHasContent = false;
                    }
                }
            }
            // Bit 14 (0x4000) belongs to titleAllowWrapping. It reaches amountText through
            // setAllowWrapping.
            if ((flags & 0xc0000004000L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.titleAllowWrapping;
                } else {
                    observable = null;
                }
                this.updateRegistration(14, observable);
                if (observable != null) {
                    titleAllowWrapping = observable.get();
                } else {
                    titleAllowWrapping = false;
                }
            }
            // Bit 15 (0x8000) belongs to labelTextColor. The colour is applied to the valueText
            // view.
            if ((flags & 0xc0000008000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.labelTextColor;
                } else {
                    observable = null;
                }
                this.updateRegistration(15, observable);
                if (observable != null) {
                    labelTextColor = observable.get();
                } else {
                    labelTextColor = 0;
                }
            }
            // Bit 17 (0x20000) belongs to titleTextStyle. The value is applied to amountText.
            if ((flags & 0xc0000020000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.titleTextStyle;
                } else {
                    observable = null;
                }
                this.updateRegistration(17, observable);
                if (observable != null) {
                    titleTextStyle = observable.get();
                } else {
                    titleTextStyle = 0;
                }
            }
            // The style group also covers bit 41. The mask 0xe0000081008 is bits 3, 12, 19 and 41
            // plus bits 42 and 43, so a change to any of style's hasContent, image, count or label
            // makes this group fetch style.
            if ((flags & 0xe0000081008L) != 0L) {
                final ContentStateModel style;
                if (flexiModel != null) {
                    style = flexiModel.style;
                } else {
                    style = null;
                }
                if ((flags & 0xc0000000008L) != 0L) {
                    final ObservableBoolean observable;
                    if (style != null) {
                        observable = style.hasContent;
                    } else {
                        observable = null;
                    }
                    this.updateRegistration(3, observable);
                    if (observable != null) {
                        styleHasContent = observable.get();
                    } else {
                        styleHasContent = false;
                    }
                }
                // image is an ObservableField<Bitmap>. A null style or a null field value gives a
                // null bitmap, which is passed to setImageBitmap as it is.
                if ((flags & 0xc0000001000L) != 0L) {
                    final ObservableField<Bitmap> observable;
                    if (style != null) {
                        observable = style.image;
                    } else {
                        observable = null;
                    }
                    this.updateRegistration(12, observable);
                    if (observable != null) {
                        styleImage = observable.get();
                    } else {
                        styleImage = null;
                    }
                }
                // style.count uses local id 19 (0x80000). The value is later passed to
                // bindImageResource on iconImage.
                if ((flags & 0xc0000080000L) != 0L) {
                    final ObservableInt observable;
                    if (style != null) {
                        observable = style.count;
                    } else {
                        observable = null;
                    }
                    this.updateRegistration(19, observable);
                    if (observable != null) {
                        styleCount = observable.get();
                    } else {
                        styleCount = 0;
                    }
                }
                // 0xe0000000000 is bits 41, 42 and 43. Reading label here registers local id 41,
                // so onFieldChange can mark that bit.
                if ((flags & 0xe0000000000L) != 0L) {
                    final ObservableField<String> observable;
                    if (style != null) {
                        observable = style.label;
                    } else {
                        observable = null;
                    }
                    this.updateRegistration(41, observable);
                    if (observable != null) {
                        final String styleLabel = observable.get();
                    }
                }
            }
            // subtitleSpanned depends on two observables, so the group runs when either one
            // changed. 0x300000 is bit 20 (subtitleIsHtml) plus bit 21 (subtitleText), and both
            // are re-read and re-registered together, so the result is always built from two
            // current values.
            if ((flags & 0xc0000300000L) != 0L) {
                final ObservableBoolean htmlFlag;
                final ObservableField<String> textField;
                if (flexiModel != null) {
                    htmlFlag = flexiModel.subtitleIsHtml;
                    textField = flexiModel.subtitleText;
                } else {
                    textField = null;
                    htmlFlag = null;
                }
                this.updateRegistration(20, htmlFlag);
                this.updateRegistration(21, textField);

                // A missing flag counts as false, which sends the text down the plain branch.
                final boolean subtitleIsHtml = htmlFlag != null ? htmlFlag.get() : false;
                final String subtitleString;
                if (textField != null) {
                    subtitleString = textField.get();
                } else {
                    subtitleString = null;
                }
                // Render as HTML only when the flag is set, otherwise as plain text
                if (subtitleString != null && subtitleIsHtml) {
                    // HTML needs both a non-null string and a true subtitleIsHtml. A null string
                    // always takes the plain-text branch, whatever the flag.
                    subtitleSpanned = Html.fromHtml(subtitleString);
                } else {
                    // Example: subtitleText "<b>Due</b>" with subtitleIsHtml false is shown with
                    // its tags as literal characters. The same text with the flag true goes
                    // through Html.fromHtml and is shown bold, without the tags.
                    subtitleSpanned = SpannableString.valueOf(StringUtils.defaultIfEmpty(subtitleString, ""));
                }
            }
            // Bit 22 (0x400000) belongs to detailAllowWrapping. It is applied to the detailText
            // view.
            if ((flags & 0xc0000400000L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.detailAllowWrapping;
                } else {
                    observable = null;
                }
                this.updateRegistration(22, observable);
                if (observable != null) {
                    detailAllowWrapping = observable.get();
                } else {
                    detailAllowWrapping = false;
                }
            }
            // Bit 23 (0x800000) belongs to leadingAllowWrapping. It is applied to the subtitleText
            // view.
            if ((flags & 0xc0000800000L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.leadingAllowWrapping;
                } else {
                    observable = null;
                }
                this.updateRegistration(23, observable);
                if (observable != null) {
                    leadingAllowWrapping = observable.get();
                } else {
                    leadingAllowWrapping = false;
                }
            }
            // labelDrawableRight comes from an ObservableInt under local id 24. It is handed to
            // bindDrawableRight on the valueText view, and is 0 without a model.
            if ((flags & 0xc0001000000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.labelDrawableRight;
                } else {
                    observable = null;
                }
                this.updateRegistration(24, observable);
                if (observable != null) {
                    labelDrawableRight = observable.get();
                } else {
                    labelDrawableRight = 0;
                }
            }
            // Bit 25 (0x2000000) belongs to subtitleAllowWrapping. It is applied to labelText.
            if ((flags & 0xc0002000000L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.subtitleAllowWrapping;
                } else {
                    observable = null;
                }
                this.updateRegistration(25, observable);
                if (observable != null) {
                    subtitleAllowWrapping = observable.get();
                } else {
                    subtitleAllowWrapping = false;
                }
            }
            // Bit 26 (0x4000000) belongs to subtitleTextStyle. It is applied to labelText.
            if ((flags & 0xc0004000000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.subtitleTextStyle;
                } else {
                    observable = null;
                }
                this.updateRegistration(26, observable);
                if (observable != null) {
                    subtitleTextStyle = observable.get();
                } else {
                    subtitleTextStyle = 0;
                }
            }
            // imageHeight uses local id 27 (0x8000000). Its value is later passed to
            // bindLayoutWidth on iconImage.
            if ((flags & 0xc0008000000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.imageHeight;
                } else {
                    observable = null;
                }
                this.updateRegistration(27, observable);
                if (observable != null) {
                    imageHeight = observable.get();
                } else {
                    imageHeight = 0;
                }
            }
            // Bit 28 (0x10000000) belongs to leadingTextStyle. It is applied to subtitleText.
            if ((flags & 0xc0010000000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.leadingTextStyle;
                } else {
                    observable = null;
                }
                this.updateRegistration(28, observable);
                if (observable != null) {
                    leadingTextStyle = observable.get();
                } else {
                    leadingTextStyle = 0;
                }
            }
            // Bit 29 (0x20000000) belongs to detailTextStyle. It is applied to detailText.
            if ((flags & 0xc0020000000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.detailTextStyle;
                } else {
                    observable = null;
                }
                this.updateRegistration(29, observable);
                if (observable != null) {
                    detailTextStyle = observable.get();
                } else {
                    detailTextStyle = 0;
                }
            }
            // Bit 30 (0x40000000) belongs to labelVisible. It controls valueText's visibility.
            if ((flags & 0xc0040000000L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.labelVisible;
                } else {
                    observable = null;
                }
                this.updateRegistration(30, observable);
                if (observable != null) {
                    labelVisible = observable.get();
                } else {
                    labelVisible = false;
                }
            }
            // Bit 31 (0x80000000) belongs to footerVisible. It controls the visibility of the view
            // field titleText.
            if ((flags & 0xc0080000000L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.footerVisible;
                } else {
                    observable = null;
                }
                this.updateRegistration(31, observable);
                if (observable != null) {
                    footerVisible = observable.get();
                } else {
                    footerVisible = false;
                }
            }
            // The model's titleText string, at local id 32 (0x100000000), feeds the amountText
            // view. Which view each value reaches is set only by the writes after this block.
            if ((flags & 0xc0100000000L) != 0L) {
                final ObservableField<String> observable;
                if (flexiModel != null) {
                    observable = flexiModel.titleText;
                } else {
                    observable = null;
                }
                this.updateRegistration(32, observable);
                if (observable != null) {
                    titleText = observable.get();
                } else {
                    titleText = null;
                }
            }
            // Bit 33 belongs to labelText. The string is written to the valueText view.
            if ((flags & 0xc0200000000L) != 0L) {
                final ObservableField<String> observable;
                if (flexiModel != null) {
                    observable = flexiModel.labelText;
                } else {
                    observable = null;
                }
                this.updateRegistration(33, observable);
                if (observable != null) {
                    labelText = observable.get();
                } else {
                    labelText = null;
                }
            }
            // Bit 34 belongs to titleVisible. It controls amountText's visibility.
            if ((flags & 0xc0400000000L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.titleVisible;
                } else {
                    observable = null;
                }
                this.updateRegistration(34, observable);
                if (observable != null) {
                    titleVisible = observable.get();
                } else {
                    titleVisible = false;
                }
            }
            // Bit 35 belongs to leadingTextColor. It is applied to subtitleText.
            if ((flags & 0xc0800000000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.leadingTextColor;
                } else {
                    observable = null;
                }
                this.updateRegistration(35, observable);
                if (observable != null) {
                    leadingTextColor = observable.get();
                } else {
                    leadingTextColor = 0;
                }
            }
            // Bit 36 belongs to valueText. The string is written to the footerText view.
            if ((flags & 0xc1000000000L) != 0L) {
                final ObservableField<String> observable;
                if (flexiModel != null) {
                    observable = flexiModel.valueText;
                } else {
                    observable = null;
                }
                this.updateRegistration(36, observable);
                if (observable != null) {
                    valueText = observable.get();
                } else {
                    valueText = null;
                }
            }
            // Bit 37 belongs to showDivider. Its value is passed to bindLayoutCenterVertical on
            // iconImage.
            if ((flags & 0xc2000000000L) != 0L) {
                final ObservableBoolean observable;
                if (flexiModel != null) {
                    observable = flexiModel.showDivider;
                } else {
                    observable = null;
                }
                this.updateRegistration(37, observable);
                if (observable != null) {
                    showDivider = observable.get();
                } else {
                    showDivider = false;
                }
            }
            // Bit 38 belongs to detailText. The string goes to the view field of the same name.
            if ((flags & 0xc4000000000L) != 0L) {
                final ObservableField<String> observable;
                if (flexiModel != null) {
                    observable = flexiModel.detailText;
                } else {
                    observable = null;
                }
                this.updateRegistration(38, observable);
                if (observable != null) {
                    detailText = observable.get();
                } else {
                    detailText = null;
                }
            }
            // Bit 39 belongs to valueTextStyle. It is applied to footerText.
            if ((flags & 0xc8000000000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.valueTextStyle;
                } else {
                    observable = null;
                }
                this.updateRegistration(39, observable);
                if (observable != null) {
                    valueTextStyle = observable.get();
                } else {
                    valueTextStyle = 0;
                }
            }
            // 0xd0000000000 is bit 40 with bits 42 and 43 (0xd is 1101 in binary). Its value is
            // the labelTextStyle, applied to valueText.
            if ((flags & 0xd0000000000L) != 0L) {
                final ObservableInt observable;
                if (flexiModel != null) {
                    observable = flexiModel.labelTextStyle;
                } else {
                    observable = null;
                }
                this.updateRegistration(40, observable);
                if (observable != null) {
                    labelTextStyle = observable.get();
                } else {
                    labelTextStyle = 0;
                }
            }
        }
        // View writes start here. The model's footerText (bit 9) and footerVisible (bit 31) are
        // the values that reach the view field titleText.
        if ((flags & 0xc0000000200L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, footerText);
        }
        if ((flags & 0xc0080000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.titleText, footerVisible);
        }
        // showDivider, bit 37, is passed to bindLayoutCenterVertical on iconImage.
        if ((flags & 0xc2000000000L) != 0L) {
            ViewBindingAdapters.bindLayoutCenterVertical(this.iconImage, showDivider);
        }
        if ((flags & 0xc0000000008L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.iconImage, styleHasContent);
        }
        // Runs only when bit 12 is set or on a full pass. A count change alone (bit 19) leaves the
        // current bitmap in place while bindImageResource below runs.
        if ((flags & 0xc0000001000L) != 0L) {
            this.iconImage.setImageBitmap(styleImage);
        }
        if ((flags & 0xc0000080000L) != 0L) {
            ViewBindingAdapters.bindImageResource(this.iconImage, styleCount);
        }
        ImageView nonNullIconImage = this.iconImage;
        // imageWidth (bit 5) goes to bindLayoutHeight, and imageHeight (bit 27) goes to
        // bindLayoutWidth. Both calls take the value first and the view second.
        if ((flags & 0xc0000000020L) != 0L) {
            ViewBindingAdapters.bindLayoutHeight(imageWidth, nonNullIconImage);
        }
        if ((flags & 0xc0008000000L) != 0L) {
            ViewBindingAdapters.bindLayoutWidth(imageHeight, this.iconImage);
        }
        // The model's leading fields (text, style, visibility, wrapping and colour) all target the
        // subtitleText view, each behind its own bit.
        if ((flags & 0xc0000000004L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, leadingText);
        }
        if ((flags & 0xc0010000000L) != 0L) {
            this.subtitleText.setTextStyle(leadingTextStyle);
        }
        if ((flags & 0xc0000000002L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.subtitleText, leadingVisible);
        }
        if ((flags & 0xc0000800000L) != 0L) {
            this.subtitleText.setAllowWrapping(leadingAllowWrapping);
        }
        if ((flags & 0xc0800000000L) != 0L) {
            this.subtitleText.setTextColourResource(leadingTextColor);
        }
        // The model's title fields all target amountText. Its colour write at bit 0 is the one a
        // titleTextColor change alone triggers.
        if ((flags & 0xc0100000000L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, titleText);
        }
        if ((flags & 0xc0000020000L) != 0L) {
            this.amountText.setTextStyle(titleTextStyle);
        }
        if ((flags & 0xc0400000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.amountText, titleVisible);
        }
        if ((flags & 0xc0000004000L) != 0L) {
            this.amountText.setAllowWrapping(titleAllowWrapping);
        }
        if ((flags & 0xc0000000001L) != 0L) {
            this.amountText.setTextColourResource(titleTextColor);
        }
        // The model's detail fields target the view field of the same name, using bits 38, 29, 7,
        // 22 and 4.
        if ((flags & 0xc4000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, detailText);
        }
        if ((flags & 0xc0020000000L) != 0L) {
            this.detailText.setTextStyle(detailTextStyle);
        }
        if ((flags & 0xc0000000080L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.detailText, detailVisible);
        }
        if ((flags & 0xc0000400000L) != 0L) {
            this.detailText.setAllowWrapping(detailAllowWrapping);
        }
        if ((flags & 0xc0000000010L) != 0L) {
            this.detailText.setTextColourResource(detailTextColor);
        }
        // The model's subtitle fields target labelText. This view receives the Spanned built above
        // rather than a String, and it is rewritten when either bit 20 or bit 21 is set.
        if ((flags & 0xc0000300000L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, subtitleSpanned);
        }
        if ((flags & 0xc0004000000L) != 0L) {
            this.labelText.setTextStyle(subtitleTextStyle);
        }
        if ((flags & 0xc0002000000L) != 0L) {
            this.labelText.setAllowWrapping(subtitleAllowWrapping);
        }
        if ((flags & 0xc0000002000L) != 0L) {
            this.labelText.setTextColourResource(subtitleTextColor);
        }
        // The model's label fields target valueText: the text uses bit 33, style bit 40,
        // visibility bit 30, colour bit 15 and the right drawable bit 24.
        if ((flags & 0xc0200000000L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, labelText);
        }
        if ((flags & 0xd0000000000L) != 0L) {
            this.valueText.setTextStyle(labelTextStyle);
        }
        if ((flags & 0xc0040000000L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.valueText, labelVisible);
        }
        if ((flags & 0xc0000008000L) != 0L) {
            this.valueText.setTextColourResource(labelTextColor);
        }
        if ((flags & 0xc0001000000L) != 0L) {
            ViewBindingAdapters.bindDrawableRight(this.valueText, labelDrawableRight);
        }
        // leftStyle drives leftIcon: hasContent (bit 18) sets its visibility and count (bit 6)
        // sets its image. With a null leftStyle these are false and 0.
        if ((flags & 0xc0000040000L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.leftIcon, leftStyleHasContent);
        }
        if ((flags & 0xc0000000040L) != 0L) {
            this.leftIcon.setImageResource(leftStyleCount);
            ViewBindingAdapters.bindImageResource(this.leftIcon, leftStyleCount);
        }
        // rightStyle drives rightIcon the same way, through bits 16 and 11.
        if ((flags & 0xc0000010000L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.rightIcon, rightStyleHasContent);
        }
        if ((flags & 0xc0000000800L) != 0L) {
            this.rightIcon.setImageResource(rightStyleCount);
            ViewBindingAdapters.bindImageResource(this.rightIcon, rightStyleCount);
        }
        // The model's value fields target footerText: the text uses bit 36, style bit 39,
        // visibility bit 10 and colour bit 8.
        if ((flags & 0xc1000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, valueText);
        }
        if ((flags & 0xc8000000000L) != 0L) {
            this.footerText.setTextStyle(valueTextStyle);
        }
        if ((flags & 0xc0000000400L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.footerText, valueVisible);
        }
        if ((flags & 0xc0000000100L) != 0L) {
            this.footerText.setTextColourResource(valueColor);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any bit is set, including bit 42 from setFlexiModel or bit 43 from
        // invalidateAll, until a pass takes them.
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 43 alone already makes every group and every view write
            // run, because all masks include it, so the other bits would add nothing.
            this.pendingFlags = 0x80000000000L;
        }
        this.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        // Only fieldId 0 marks anything. ObservableInt, ObservableBoolean and ObservableField
        // report a new value with that id, and any other id falls through to return false, so no
        // rebind is asked for.
        if (0 == fieldId) {
            // Local field id N sets bit 1L << N, the same number passed to updateRegistration for
            // that observable, so each change reruns only its own group and view writes.
            switch (localFieldId) {
            case 0:
                final ObservableInt titleTextColor = (ObservableInt) object;
                synchronized (this) {
                    // Example: a titleTextColor change sets bit 0. The next pass then runs only
                    // the group and the write whose masks contain 0x1, which is the amountText
                    // colour.
                    this.pendingFlags |= 1L;
                }
                return true;
            case 1:
                final ObservableBoolean leadingVisible = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 2L;
                }
                return true;
            case 2:
                final ObservableField<String> leadingText = (ObservableField<String>) object;
                synchronized (this) {
                    this.pendingFlags |= 4L;
                }
                return true;
            case 3:
                final ObservableBoolean styleHasContent = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 8L;
                }
                return true;
            case 4:
                final ObservableInt detailTextColor = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 16L;
                }
                return true;
            case 5:
                final ObservableInt imageWidth = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 32L;
                }
                return true;
            case 6:
                final ObservableInt leftStyleCount = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 64L;
                }
                return true;
            case 7:
                final ObservableBoolean detailVisible = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 128L;
                }
                return true;
            case 8:
                final ObservableInt valueColor = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 256L;
                }
                return true;
            case 9:
                final ObservableField<String> footerText = (ObservableField<String>) object;
                synchronized (this) {
                    this.pendingFlags |= 512L;
                }
                return true;
            case 10:
                final ObservableBoolean valueVisible = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 1024L;
                }
                return true;
            case 11:
                final ObservableInt rightStyleCount = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 2048L;
                }
                return true;
            case 12:
                final ObservableField<Bitmap> styleImage = (ObservableField<Bitmap>) object;
                synchronized (this) {
                    // Example: a new bitmap sets 4096 = 1L << 12. The style group runs, but among
                    // its inner tests only the image one passes, so iconImage gets setImageBitmap
                    // while its visibility and resource stay as they were.
                    this.pendingFlags |= 4096L;
                }
                return true;
            case 13:
                final ObservableInt subtitleTextColor = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 8192L;
                }
                return true;
            case 14:
                final ObservableBoolean titleAllowWrapping = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 16384L;
                }
                return true;
            case 15:
                final ObservableInt labelTextColor = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 32768L;
                }
                return true;
            case 16:
                final ObservableBoolean rightStyleHasContent = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 65536L;
                }
                return true;
            case 17:
                final ObservableInt titleTextStyle = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 131072L;
                }
                return true;
            case 18:
                final ObservableBoolean leftStyleHasContent = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 262144L;
                }
                return true;
            case 19:
                final ObservableInt styleCount = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 524288L;
                }
                return true;
            case 20:
                final ObservableBoolean subtitleIsHtml = (ObservableBoolean) object;
                synchronized (this) {
                    // Either half of the subtitle sets its own bit, and either bit (mask 0x300000)
                    // rebuilds the whole Spanned for labelText.
                    this.pendingFlags |= 1048576L;
                }
                return true;
            case 21:
                final ObservableField<String> subtitleText = (ObservableField<String>) object;
                synchronized (this) {
                    this.pendingFlags |= 2097152L;
                }
                return true;
            case 22:
                final ObservableBoolean detailAllowWrapping = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 4194304L;
                }
                return true;
            case 23:
                final ObservableBoolean leadingAllowWrapping = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 8388608L;
                }
                return true;
            case 24:
                final ObservableInt labelDrawableRight = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 16777216L;
                }
                return true;
            case 25:
                final ObservableBoolean subtitleAllowWrapping = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 33554432L;
                }
                return true;
            case 26:
                final ObservableInt subtitleTextStyle = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 67108864L;
                }
                return true;
            case 27:
                final ObservableInt imageHeight = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 134217728L;
                }
                return true;
            case 28:
                final ObservableInt leadingTextStyle = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 268435456L;
                }
                return true;
            case 29:
                final ObservableInt detailTextStyle = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 536870912L;
                }
                return true;
            case 30:
                final ObservableBoolean labelVisible = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 1073741824L;
                }
                return true;
            case 31:
                // Local id 31 is the id the footerVisible group registers. Bit 2147483648 = 1L <<
                // 31 reruns that group and the titleText visibility write.
                final ObservableBoolean imageVisible = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 2147483648L;
                }
                return true;
            case 32:
                final ObservableField<String> titleText = (ObservableField<String>) object;
                synchronized (this) {
                    this.pendingFlags |= 4294967296L;
                }
                return true;
            case 33:
                final ObservableField<String> labelText = (ObservableField<String>) object;
                synchronized (this) {
                    this.pendingFlags |= 8589934592L;
                }
                return true;
            case 34:
                final ObservableBoolean titleVisible = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 17179869184L;
                }
                return true;
            case 35:
                final ObservableInt leadingTextColor = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 34359738368L;
                }
                return true;
            case 36:
                final ObservableField<String> valueText = (ObservableField<String>) object;
                synchronized (this) {
                    this.pendingFlags |= 68719476736L;
                }
                return true;
            case 37:
                final ObservableBoolean showDivider = (ObservableBoolean) object;
                synchronized (this) {
                    this.pendingFlags |= 137438953472L;
                }
                return true;
            case 38:
                final ObservableField<String> detailText = (ObservableField<String>) object;
                synchronized (this) {
                    this.pendingFlags |= 274877906944L;
                }
                return true;
            case 39:
                final ObservableInt valueTextStyle = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 549755813888L;
                }
                return true;
            case 40:
                final ObservableInt labelTextStyle = (ObservableInt) object;
                synchronized (this) {
                    this.pendingFlags |= 1099511627776L;
                }
                return true;
            case 41:
                final ObservableField<String> styleLabel = (ObservableField<String>) object;
                synchronized (this) {
                    // Bit 41 (2199023255552) lies inside the style group's mask 0xe0000081008. A
                    // label change therefore makes that group fetch style and register label
                    // again.
                    this.pendingFlags |= 2199023255552L;
                }
                return true;
            // Only ids 0 to 41 are passed to updateRegistration in executeBindings, so any other
            // id ends here.
            default:
                break;
            }
        }
        // false tells the caller that no rebind is needed.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean setVariable(
            final int variableId,
            @Nullable
            final Object variable
    ) {
        // Variable id 4 is the only one this binding takes. It goes through setFlexiModel, so the
        // dirty bit, the property notice and the rebind request all happen. A non-null value of
        // another type fails the cast with ClassCastException.
        if (4 == variableId) {
            this.setFlexiModel((SGCellFlexiModel) variable);
            return true;
        }
        // Any other id is refused with false and changes nothing.
        return false;
    }

    /**
     * @param bindingComponent The binding component
     * @param rootView         The root view
     */
    public CellFlexiBindingImpl(
            final Object bindingComponent,
            final View rootView,
            final RelativeLayout rootLayout,
            final SGTextView titleText,
            final ImageView iconImage,
            final SGTextView subtitleText,
            final SGTextView amountText,
            final SGTextView detailText,
            final SGTextView labelText,
            final SGTextView valueText,
            final ImageView leftIcon,
            final ImageView rightIcon,
            final SGTextView footerText
    ) {
        // Hands every view to FlexiCellBinding in parameter order. The private constructor decides
        // which slot fills each parameter.
        super(bindingComponent, rootView, rootLayout, titleText, iconImage, subtitleText, amountText, detailText, labelText,
                valueText, leftIcon, rightIcon, footerText);
    }
    public CellFlexiBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks root and puts each tagged view, and each view whose id is in
        // indexByViewId, into a 12-slot array. The null argument means there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, indexByViewId));
    }

    // The views of sg_cell_flexi_dn, by slot; the binding tags on them are cleared.
    private CellFlexiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: slot 10 becomes titleText, slot 1 iconImage, slot 9
        // subtitleText, slot 2 valueText and slot 3 footerText. These indexes must match the slots
        // that mapBindings assigns from the layout's tags.
        this(bindingComponent, root, (RelativeLayout) bindings[0], (SGTextView) bindings[10], (ImageView) bindings[1], (SGTextView) bindings[9], (SGTextView) bindings[6], (SGTextView) bindings[8], (SGTextView) bindings[7], (SGTextView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5], (SGTextView) bindings[3]);
        for (Object mapped : bindings) {
            // String.valueOf turns a null tag into "null", so views without a tag are skipped
            // without a separate check. mapBindings has already used the binding_ tags to fill the
            // slots before they are removed here.
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Sets bit 43 and requests the first pass. Until that pass runs, the views still show
        // whatever the layout inflated.
        invalidateAll();
    }
}

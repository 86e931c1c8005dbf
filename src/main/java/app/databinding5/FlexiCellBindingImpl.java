/*
 * Binds an SGCellFlexiModel to the views of a flexi cell layout through Android data binding. The
 * constructors map the inflated views into slots, pass them to AbstractFlexiCellBinding, clear
 * their binding tags and schedule a first full bind. Each model observable this binding reads has
 * a local field id from 0 to 43 and a matching bit in mDirtyFlags. onFieldChange routes a change
 * notification to a helper that sets that bit, while setModel sets bit 44 and invalidateAll sets
 * bit 45. executeBindings takes and clears the bits under the object lock, rereads and
 * re-registers only the observables whose bit (or bit 44 or 45) is set, then writes just those
 * values to the views. The flag field is shared between change callbacks and the binding pass, and
 * every access to it in this class holds the lock on this.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import util.lang.StringUtils;

/**
 * Concrete binding for the flexi cell. The model field and the view references written here, such
 * as rootLayout, icon and badgeText, are inherited from AbstractFlexiCellBinding rather than
 * declared in this class.
 */
public final class FlexiCellBindingImpl extends AbstractFlexiCellBinding {

    /**
     * Slot lookup handed to mapBindings for views found by id. The static block below puts
     * R.id.rightContainer at slot 13, the last of the 14 slots.
     */
    @Nullable
    public static final SparseIntArray sViewIndexMap = new SparseIntArray();

    /**
     * Pending-change bits. Bits 0 to 43 each stand for one model observable, numbered by the local
     * field id used in updateRegistration and onFieldChange, so bit n is 1L << n. Bit 44 marks a
     * replaced model and bit 45 a full invalidate. Every read and write of this field in this
     * class holds the lock on this, so a callback setting a bit cannot interleave with
     * executeBindings taking the bits.
     */
    public long mDirtyFlags;

    /**
     * Receives views that are already resolved and only forwards them to the superclass. Tag
     * clearing and the first bind are added by the private constructor, which calls this one
     * first.
     */
    public FlexiCellBindingImpl(Object bindingComponent, View root, RelativeLayout rootLayout,
            SGTextView labelText,
            FrameLayout frame, ImageView icon, SGStatusPanel statusPanel, SGTextView primaryText,
            SGTextView secondaryText,
            SGTextView detailText, SGTextView valueText, SGTextView footerText,
            ImageView leadingIcon,
            ImageView trailingIcon, SGTextView badgeText) {
        super(bindingComponent, root, rootLayout, labelText, frame, icon, statusPanel, primaryText,
                secondaryText, detailText, valueText,
                footerText, leadingIcon, trailingIcon, badgeText);
    }
    /**
     * Inflation entry point. mapBindings fills an array of 14 view slots from root, using
     * sViewIndexMap for the view located by id. The private constructor below then unpacks that
     * array into typed views.
     */
    public FlexiCellBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIndexMap));
    }

    // The views of sg_cell_flexi, by slot; the binding tags on them are cleared.
    private FlexiCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects in that argument position:
        // slot 0 becomes the FrameLayout frame, slot 1 the status panel and slot 2 the root
        // layout. A view of another type in a slot fails here with ClassCastException.
        this(bindingComponent, root, (RelativeLayout) bindings[2], (SGTextView) bindings[12], (FrameLayout) bindings[0], (ImageView) bindings[3], (SGStatusPanel) bindings[1], (SGTextView) bindings[11], (SGTextView) bindings[8], (SGTextView) bindings[10], (SGTextView) bindings[9], (SGTextView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[7], (SGTextView) bindings[5]);
        // String.valueOf turns a null tag into the text null, which fails the prefix test, so an
        // untagged view is skipped without a NullPointerException. Array entries that are null or
        // not a View are skipped by the instanceof test.
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        // Associates this binding with the root view, after the loop above has cleared the
        // layout's binding tags.
        setRootTag(root);
        // Sets only bit 45 and requests a rebind. The first executeBindings therefore reads every
        // observable, registers every listener and applies every view, including switching on the
        // status panel's loading indicator.
        invalidateAll();
    }

    static {
        // The SparseIntArray already exists at this point, because static initializers run in
        // textual order and the field initializer comes first. The entry must be in place before
        // any instance calls mapBindings with this map.
        sViewIndexMap.put(R.id.rightContainer, 13);
    }

    /**
     * Writes model before setting bit 44 under the lock. executeBindings reads this.model after
     * its own locked snapshot, so a pass that takes bit 44 sees the new model. Bit 44 is in every
     * read and apply mask except the loading-indicator step, so a new model rereads, re-registers
     * and reapplies every value but does not switch the loading indicator on. A null model is
     * accepted: every value falls back to its default on the next pass. notifyPropertyChanged
     * informs property listeners, and requestRebind schedules the pass.
     */
    @Override
    public final void setModel(@Nullable SGCellFlexiModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x100000000000L;
        }
        // 4 is the binding id of the model variable
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Runs in two phases. The read phase copies each observable whose bit is set into a local and
     * re-registers a listener on it. The apply phase then writes those locals to the views under
     * the same masks. The apply phase reads nothing from the model, so a change arriving meanwhile
     * does not alter this pass; it sets a new bit and triggers a later pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change reported while this pass
        // runs therefore sets a fresh bit for the next pass instead of being wiped along with this
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its type default (0, false or null). A local keeps that value when
        // the model or its observable is null, and the default is then what gets applied. When a
        // block is skipped because its bit is clear, the default is never written, since each
        // apply step tests the same mask as its read block.
        int statusPanelVisibility = 0;
        boolean labelVisible = false;
        boolean footerVisible = false;
        int titleTextColor = 0;
        String labelText = null;
        String trailingText = null;
        int labelTextStyle = 0;
        boolean leadingVisible = false;
        boolean detailAllowWrapping = false;
        String styleLabel = null;
        int imageHeight = 0;
        int leadingTextStyle = 0;
        int subtitleTextColor = 0;
        int leftStyleCount = 0;
        Spanned subtitleSpanned = null;
        boolean titleAllowWrapping = false;
        int detailTextColor = 0;
        int labelTextColor = 0;
        boolean subtitleIsHtml = false;
        int detailTextStyle = 0;
        String subtitle = null;
        boolean titleVisible = false;
        Bitmap styleImage = null;
        int titleTextStyle = 0;
        int rootLayoutVisibility = 0;
        int imageWidth = 0;
        String leadingText = null;
        String detailText = null;
        String valueText = null;
        int leadingTextColor = 0;
        int labelDrawableRight = 0;
        String titleText = null;
        boolean valueVisible = false;
        boolean rightStyleHasContent = false;
        boolean leadingAllowWrapping = false;
        int rightStyleCount = 0;
        boolean subtitleAllowWrapping = false;
        boolean leftStyleHasContent = false;
        boolean styleHasContent = false;
        int valueColor = 0;
        int subtitleTextStyle = 0;
        boolean showDividerVal = false;
        int styleCount = 0;
        boolean detailVisible = false;
        int valueTextStyle = 0;
        // Read once, after the locked snapshot. A setModel landing after this line sets bit 44
        // again, so the following pass binds the new model.
        SGCellFlexiModel model_ = this.model;

        // 0x3fffffffffff covers bits 0 to 45, every bit this class sets. With no pending bits the
        // whole read phase is skipped, and every apply mask also fails, so a pass with zero flags
        // changes nothing.
        if ((dirtyFlags & 0x3fffffffffffL) != 0) {

            // 0x300000000001 is bit 0 (local id 0, model.titleTextColor) combined with bits 44 and
            // 45, the pattern every block follows. This block runs when that colour changed, when
            // the model was replaced or on a full invalidate. A change only to labelTextColor, bit
            // 15, skips it.
            if ((dirtyFlags & 0x300000000001L) != 0) {

                ObservableInt modelSecondaryTextColour = null;
                if (model_ != null) {
                    // read model.titleTextColor
                    modelSecondaryTextColour = model_.titleTextColor;
                }
                // Registration runs even when the observable is null, which lets the binding drop
                // a listener left over from a previous model. Id 0 here is the localFieldId that
                // later reaches onFieldChange case 0.
                updateRegistration(0, modelSecondaryTextColour);
                if (modelSecondaryTextColour != null) {
                    // read model.titleTextColor.get()
                    titleTextColor = modelSecondaryTextColour.get();
                }
            }
            // Bit 1 together with bits 44 and 45. The boolean read here drives bindVisibility on
            // primaryText.
            if ((dirtyFlags & 0x300000000002L) != 0) {

                ObservableBoolean modelPrimaryTextVisible = null;
                if (model_ != null) {
                    // read model.leadingVisible
                    modelPrimaryTextVisible = model_.leadingVisible;
                }
                updateRegistration(1, modelPrimaryTextVisible);
                if (modelPrimaryTextVisible != null) {
                    // read model.leadingVisible.get()
                    leadingVisible = modelPrimaryTextVisible.get();
                }
            }
            // Bit 2. The String may be null and is passed unchanged to
            // TextViewBindingAdapter.setText for primaryText.
            if ((dirtyFlags & 0x300000000004L) != 0) {

                ObservableField<String> modelPrimaryText = null;
                if (model_ != null) {
                    // read model.leadingText
                    modelPrimaryText = model_.leadingText;
                }
                updateRegistration(2, modelPrimaryText);
                if (modelPrimaryText != null) {
                    // read model.leadingText.get()
                    leadingText = modelPrimaryText.get();
                }
            }
            // 0x300000010800 combines bits 11 and 16, both read from model.rightStyle, with bits
            // 44 and 45. The style object is fetched once, and each nested block rereads only its
            // own observable. A change to rightStyle.hasContent alone (bit 16) fetches the style
            // but skips the imageRes read. With a null model or rightStyle, both nested values
            // keep their defaults, 0 and false.
            if ((dirtyFlags & 0x300000010800L) != 0) {

                ContentStateModel modelTrailingIconModel = null;
                if (model_ != null) {
                    // read model.rightStyle
                    modelTrailingIconModel = model_.rightStyle;
                }

                // Bit 11 plus bits 44 and 45: the right style's imageRes, later given to
                // trailingIcon.
                if ((dirtyFlags & 0x300000000800L) != 0) {

                    ObservableInt cStateModel0 = null;
                    if (modelTrailingIconModel != null) {
                        // read model.rightStyle.imageResource
                        cStateModel0 = modelTrailingIconModel.imageRes;
                    }
                    // Registered under id 11, so its later changes reach
                    // onChangeModelTrailingIconModelImageResource through onFieldChange case 11.
                    updateRegistration(11, cStateModel0);
                    if (cStateModel0 != null) {
                        // read model.rightStyle.imageResource.get()
                        rightStyleCount = cStateModel0.get();
                    }
                }
                // Bit 16 plus bits 44 and 45: the right style's hasContent flag, which drives
                // trailingIcon's visibility.
                if ((dirtyFlags & 0x300000010000L) != 0) {

                    ObservableBoolean cStateModel1 = null;
                    if (modelTrailingIconModel != null) {
                        // read model.rightStyle.visible
                        cStateModel1 = modelTrailingIconModel.hasContent;
                    }
                    updateRegistration(16, cStateModel1);
                    if (cStateModel1 != null) {
                        // read model.rightStyle.visible.get()
                        rightStyleHasContent = cStateModel1.get();
                    }
                }
            }
            // Bit 4. The int read here goes to setTextColourResource on detailText, and stays 0
            // when the model is null.
            if ((dirtyFlags & 0x300000000010L) != 0) {

                ObservableInt modelDetailTextColour = null;
                if (model_ != null) {
                    // read model.detailTextColor
                    modelDetailTextColour = model_.detailTextColor;
                }
                updateRegistration(4, modelDetailTextColour);
                if (modelDetailTextColour != null) {
                    // read model.detailTextColor.get()
                    detailTextColor = modelDetailTextColour.get();
                }
            }
            // Bit 5. This value from model.imageWidth is handed to bindLayoutHeight for icon in
            // the apply phase, while model.imageHeight (bit 29) goes to bindLayoutWidth.
            if ((dirtyFlags & 0x300000000020L) != 0) {

                ObservableInt modelIconHeight = null;
                if (model_ != null) {
                    // read model.imageWidth
                    modelIconHeight = model_.imageWidth;
                }
                updateRegistration(5, modelIconHeight);
                if (modelIconHeight != null) {
                    // read model.imageWidth.get()
                    imageWidth = modelIconHeight.get();
                }
            }
            // Bit 7. Drives bindVisibility on detailText.
            if ((dirtyFlags & 0x300000000080L) != 0) {

                ObservableBoolean modelDetailTextVisible = null;
                if (model_ != null) {
                    // read model.detailVisible
                    modelDetailTextVisible = model_.detailVisible;
                }
                updateRegistration(7, modelDetailTextVisible);
                if (modelDetailTextVisible != null) {
                    // read model.detailVisible.get()
                    detailVisible = modelDetailTextVisible.get();
                }
            }
            // Bit 8. model.valueColor becomes badgeText's colour resource, so it belongs to the
            // badge view, not to the view named valueText.
            if ((dirtyFlags & 0x300000000100L) != 0) {

                ObservableInt modelBadgeTextColour = null;
                if (model_ != null) {
                    // read model.valueColor
                    modelBadgeTextColour = model_.valueColor;
                }
                updateRegistration(8, modelBadgeTextColour);
                if (modelBadgeTextColour != null) {
                    // read model.valueColor.get()
                    valueColor = modelBadgeTextColour.get();
                }
            }
            // Bit 9. Stored in the local trailingText and applied to footerText.
            if ((dirtyFlags & 0x300000000200L) != 0) {

                ObservableField<String> modelFooterText = null;
                if (model_ != null) {
                    // read model.footerText
                    modelFooterText = model_.footerText;
                }
                updateRegistration(9, modelFooterText);
                if (modelFooterText != null) {
                    // read model.footerText.get()
                    trailingText = modelFooterText.get();
                }
            }
            // Bit 10. Controls the visibility of badgeText.
            if ((dirtyFlags & 0x300000000400L) != 0) {

                ObservableBoolean modelBadgeTextVisible = null;
                if (model_ != null) {
                    // read model.valueVisible
                    modelBadgeTextVisible = model_.valueVisible;
                }
                updateRegistration(10, modelBadgeTextVisible);
                if (modelBadgeTextVisible != null) {
                    // read model.valueVisible.get()
                    valueVisible = modelBadgeTextVisible.get();
                }
            }
            // Bit 13. model.subtitleTextColor colours valueText, the view that also shows the
            // subtitle Spanned.
            if ((dirtyFlags & 0x300000002000L) != 0) {

                ObservableInt modelValueTextColour = null;
                if (model_ != null) {
                    // read model.subtitleTextColor
                    modelValueTextColour = model_.subtitleTextColor;
                }
                updateRegistration(13, modelValueTextColour);
                if (modelValueTextColour != null) {
                    // read model.subtitleTextColor.get()
                    subtitleTextColor = modelValueTextColour.get();
                }
            }
            // Same shape as the right-style block, for model.leftStyle. Bits 6 (imageRes) and 18
            // (hasContent) share one fetch of the style, and each nested block checks its own bit.
            // With a null model or leftStyle, both values stay 0 and false.
            if ((dirtyFlags & 0x300000040040L) != 0) {

                ContentStateModel modelLeadingIconModel = null;
                if (model_ != null) {
                    // read model.leftStyle
                    modelLeadingIconModel = model_.leftStyle;
                }

                if ((dirtyFlags & 0x300000000040L) != 0) {

                    ObservableInt cStateModel0 = null;
                    if (modelLeadingIconModel != null) {
                        // read model.leftStyle.imageResource
                        cStateModel0 = modelLeadingIconModel.imageRes;
                    }
                    updateRegistration(6, cStateModel0);
                    if (cStateModel0 != null) {
                        // read model.leftStyle.imageResource.get()
                        leftStyleCount = cStateModel0.get();
                    }
                }
                if ((dirtyFlags & 0x300000040000L) != 0) {

                    ObservableBoolean cStateModel1 = null;
                    if (modelLeadingIconModel != null) {
                        // read model.leftStyle.visible
                        cStateModel1 = modelLeadingIconModel.hasContent;
                    }
                    updateRegistration(18, cStateModel1);
                    if (cStateModel1 != null) {
                        // read model.leftStyle.visible.get()
                        leftStyleHasContent = cStateModel1.get();
                    }
                }
            }
            // Bit 14. The wrapping flag for secondaryText.
            if ((dirtyFlags & 0x300000004000L) != 0) {

                ObservableBoolean modelSecondaryTextAllowWrapping = null;
                if (model_ != null) {
                    // read model.titleAllowWrapping
                    modelSecondaryTextAllowWrapping = model_.titleAllowWrapping;
                }
                updateRegistration(14, modelSecondaryTextAllowWrapping);
                if (modelSecondaryTextAllowWrapping != null) {
                    // read model.titleAllowWrapping.get()
                    titleAllowWrapping = modelSecondaryTextAllowWrapping.get();
                }
            }
            // Bit 15. The colour resource for labelText.
            if ((dirtyFlags & 0x300000008000L) != 0) {

                ObservableInt modelLabelTextColour = null;
                if (model_ != null) {
                    // read model.labelTextColor
                    modelLabelTextColour = model_.labelTextColor;
                }
                updateRegistration(15, modelLabelTextColour);
                if (modelLabelTextColour != null) {
                    // read model.labelTextColor.get()
                    labelTextColor = modelLabelTextColour.get();
                }
            }
            // Bit 17. The text style for secondaryText.
            if ((dirtyFlags & 0x300000020000L) != 0) {

                ObservableInt modelSecondaryTextStyle = null;
                if (model_ != null) {
                    // read model.titleTextStyle
                    modelSecondaryTextStyle = model_.titleTextStyle;
                }
                updateRegistration(17, modelSecondaryTextStyle);
                if (modelSecondaryTextStyle != null) {
                    // read model.titleTextStyle.get()
                    titleTextStyle = modelSecondaryTextStyle.get();
                }
            }
            // Bit 20. An int passed straight to setVisibility on the status panel, so it is used
            // as one of the View visibility constants.
            if ((dirtyFlags & 0x300000100000L) != 0) {

                ObservableInt modelStatusPanelVisibility = null;
                if (model_ != null) {
                    // read model.statusPanelVisibility
                    modelStatusPanelVisibility = model_.statusPanelVisibility;
                }
                updateRegistration(20, modelStatusPanelVisibility);
                if (modelStatusPanelVisibility != null) {
                    // read model.statusPanelVisibility.get()
                    statusPanelVisibility = modelStatusPanelVisibility.get();
                }
            }
            // 0x380000081008 combines bits 3, 12, 19 and 43, all read from model.style, with bits
            // 44 and 45. One fetch of the style serves four nested blocks, each gated by its own
            // bit. A new bitmap (bit 12) reads only model.style.image and leaves the other three
            // locals at their defaults, which the apply phase then does not write.
            if ((dirtyFlags & 0x380000081008L) != 0) {

                ContentStateModel modelIconModel = null;
                if (model_ != null) {
                    // read model.style
                    modelIconModel = model_.style;
                }

                // Bit 3. Whether icon is shown.
                if ((dirtyFlags & 0x300000000008L) != 0) {

                    ObservableBoolean cStateModel1 = null;
                    if (modelIconModel != null) {
                        // read model.style.visible
                        cStateModel1 = modelIconModel.hasContent;
                    }
                    updateRegistration(3, cStateModel1);
                    if (cStateModel1 != null) {
                        // read model.style.visible.get()
                        styleHasContent = cStateModel1.get();
                    }
                }
                // Bit 12. The Bitmap, possibly null, given to setImageBitmap on icon.
                if ((dirtyFlags & 0x300000001000L) != 0) {

                    ObservableField<Bitmap> cStateModel1 = null;
                    if (modelIconModel != null) {
                        // read model.style.bitmap
                        cStateModel1 = modelIconModel.image;
                    }
                    updateRegistration(12, cStateModel1);
                    if (cStateModel1 != null) {
                        // read model.style.bitmap.get()
                        styleImage = cStateModel1.get();
                    }
                }
                // Bit 19. A resource int passed to bindImageResource for icon.
                if ((dirtyFlags & 0x300000080000L) != 0) {

                    ObservableInt cStateModel0 = null;
                    if (modelIconModel != null) {
                        // read model.style.imageResource
                        cStateModel0 = modelIconModel.imageRes;
                    }
                    updateRegistration(19, cStateModel0);
                    if (cStateModel0 != null) {
                        // read model.style.imageResource.get()
                        styleCount = cStateModel0.get();
                    }
                }
                // 0x380000000000 is bit 43 together with bits 44 and 45. Registering id 43 routes
                // later changes of model.style.title through onFieldChange case 43, which sets bit
                // 43 and so reruns the outer style fetch as well.
                if ((dirtyFlags & 0x380000000000L) != 0) {

                    ObservableField<String> cStateModel2 = null;
                    if (modelIconModel != null) {
                        // read model.style.text
                        cStateModel2 = modelIconModel.title;
                    }
                    updateRegistration(43, cStateModel2);
                    if (cStateModel2 != null) {
                        // read model.style.text.get()
                        styleLabel = cStateModel2.get();
                    }
                }
            }
            if ((dirtyFlags & 0x300000200000L) != 0) {

                ObservableInt modelRootLayoutVisibility = null;
                if (model_ != null) {
                    // read model.rootLayoutVisibility
                    modelRootLayoutVisibility = model_.rootLayoutVisibility;
                }
                updateRegistration(21, modelRootLayoutVisibility);
                if (modelRootLayoutVisibility != null) {
                    // read model.rootLayoutVisibility.get()
                    rootLayoutVisibility = modelRootLayoutVisibility.get();
                }
            }
            // 0x300000c00000 is bits 22 and 23 together, plus bits 44 and 45. The displayed
            // subtitle depends on both subtitleIsHtml and subtitleText, so a change to either one
            // recomputes the Spanned from the current values of both.
            if ((dirtyFlags & 0x300000c00000L) != 0) {

                ObservableBoolean modelValueTextIsHtml = null;
                ObservableField<String> modelValueText = null;
                if (model_ != null) {
                    // read model.subtitleIsHtml
                    modelValueTextIsHtml = model_.subtitleIsHtml;
                    // read model.subtitleText
                    modelValueText = model_.subtitleText;
                }
                updateRegistration(22, modelValueTextIsHtml);
                updateRegistration(23, modelValueText);
                if (modelValueTextIsHtml != null) {
                    // read model.subtitleIsHtml.get()
                    subtitleIsHtml = modelValueTextIsHtml.get();
                }
                if (modelValueText != null) {
                    // read model.subtitleText.get()
                    subtitle = modelValueText.get();
                }
                // HTML parsing is chosen only when the text is non-null and the flag is true. For
                // example, subtitle <b>Paid</b> with the flag set goes to Html.fromHtml. The same
                // text with the flag false is wrapped unparsed by SpannableString, tags included.
                // A null subtitle with the flag set takes the else branch, so Html.fromHtml never
                // receives null.
                boolean viewAndUtils = false;
                if (subtitle != null) {
                    if (subtitleIsHtml) {
                        viewAndUtils = true;
                    }
                }

                if (viewAndUtils) {
                    // read Html.fromHtml(subtitle)
                    subtitleSpanned = Html.fromHtml(subtitle);
                } else {
                    // read StringUtils.defaultIfEmpty(subtitle, "")
                    String stringUtils = StringUtils.defaultIfEmpty(subtitle, "");
                    // read SpannableString.valueOf(StringUtils.defaultIfEmpty(subtitle, ""))
                    subtitleSpanned = SpannableString.valueOf(stringUtils);
                }
            }
            // Bit 24. Wrapping for detailText.
            if ((dirtyFlags & 0x300001000000L) != 0) {

                ObservableBoolean modelDetailTextAllowWrapping = null;
                if (model_ != null) {
                    // read model.detailAllowWrapping
                    modelDetailTextAllowWrapping = model_.detailAllowWrapping;
                }
                updateRegistration(24, modelDetailTextAllowWrapping);
                if (modelDetailTextAllowWrapping != null) {
                    // read model.detailAllowWrapping.get()
                    detailAllowWrapping = modelDetailTextAllowWrapping.get();
                }
            }
            // Bit 25. Wrapping for primaryText.
            if ((dirtyFlags & 0x300002000000L) != 0) {

                ObservableBoolean modelPrimaryTextAllowWrapping = null;
                if (model_ != null) {
                    // read model.leadingAllowWrapping
                    modelPrimaryTextAllowWrapping = model_.leadingAllowWrapping;
                }
                updateRegistration(25, modelPrimaryTextAllowWrapping);
                if (modelPrimaryTextAllowWrapping != null) {
                    // read model.leadingAllowWrapping.get()
                    leadingAllowWrapping = modelPrimaryTextAllowWrapping.get();
                }
            }
            // Bit 26. An int given to bindDrawableRight on labelText.
            if ((dirtyFlags & 0x300004000000L) != 0) {

                ObservableInt modelLabelTextDrawableRight = null;
                if (model_ != null) {
                    // read model.labelDrawableRight
                    modelLabelTextDrawableRight = model_.labelDrawableRight;
                }
                updateRegistration(26, modelLabelTextDrawableRight);
                if (modelLabelTextDrawableRight != null) {
                    // read model.labelDrawableRight.get()
                    labelDrawableRight = modelLabelTextDrawableRight.get();
                }
            }
            // Bit 27. Wrapping for valueText.
            if ((dirtyFlags & 0x300008000000L) != 0) {

                ObservableBoolean modelValueTextAllowWrapping = null;
                if (model_ != null) {
                    // read model.subtitleAllowWrapping
                    modelValueTextAllowWrapping = model_.subtitleAllowWrapping;
                }
                updateRegistration(27, modelValueTextAllowWrapping);
                if (modelValueTextAllowWrapping != null) {
                    // read model.subtitleAllowWrapping.get()
                    subtitleAllowWrapping = modelValueTextAllowWrapping.get();
                }
            }
            // Bit 28. The text style for valueText.
            if ((dirtyFlags & 0x300010000000L) != 0) {

                ObservableInt modelValueTextStyle = null;
                if (model_ != null) {
                    // read model.subtitleTextStyle
                    modelValueTextStyle = model_.subtitleTextStyle;
                }
                updateRegistration(28, modelValueTextStyle);
                if (modelValueTextStyle != null) {
                    // read model.subtitleTextStyle.get()
                    subtitleTextStyle = modelValueTextStyle.get();
                }
            }
            // Bit 29. model.imageHeight, applied to icon through bindLayoutWidth.
            if ((dirtyFlags & 0x300020000000L) != 0) {

                ObservableInt modelIconWidth = null;
                if (model_ != null) {
                    // read model.imageHeight
                    modelIconWidth = model_.imageHeight;
                }
                updateRegistration(29, modelIconWidth);
                if (modelIconWidth != null) {
                    // read model.imageHeight.get()
                    imageHeight = modelIconWidth.get();
                }
            }
            // Bit 30. The text style for primaryText.
            if ((dirtyFlags & 0x300040000000L) != 0) {

                ObservableInt modelPrimaryTextStyle = null;
                if (model_ != null) {
                    // read model.leadingTextStyle
                    modelPrimaryTextStyle = model_.leadingTextStyle;
                }
                updateRegistration(30, modelPrimaryTextStyle);
                if (modelPrimaryTextStyle != null) {
                    // read model.leadingTextStyle.get()
                    leadingTextStyle = modelPrimaryTextStyle.get();
                }
            }
            // Bit 31. The text style for detailText. From here on the bits no longer fit in an int
            // (bit 45 is 0x200000000000), which is why mDirtyFlags and every mask are longs.
            if ((dirtyFlags & 0x300080000000L) != 0) {

                ObservableInt modelDetailTextStyle = null;
                if (model_ != null) {
                    // read model.detailTextStyle
                    modelDetailTextStyle = model_.detailTextStyle;
                }
                updateRegistration(31, modelDetailTextStyle);
                if (modelDetailTextStyle != null) {
                    // read model.detailTextStyle.get()
                    detailTextStyle = modelDetailTextStyle.get();
                }
            }
            // Bit 32. The visibility of labelText.
            if ((dirtyFlags & 0x300100000000L) != 0) {

                ObservableBoolean modelLabelTextVisible = null;
                if (model_ != null) {
                    // read model.labelVisible
                    modelLabelTextVisible = model_.labelVisible;
                }
                updateRegistration(32, modelLabelTextVisible);
                if (modelLabelTextVisible != null) {
                    // read model.labelVisible.get()
                    labelVisible = modelLabelTextVisible.get();
                }
            }
            // Bit 33. The visibility of footerText.
            if ((dirtyFlags & 0x300200000000L) != 0) {

                ObservableBoolean modelFooterTextVisible = null;
                if (model_ != null) {
                    // read model.footerVisible
                    modelFooterTextVisible = model_.footerVisible;
                }
                updateRegistration(33, modelFooterTextVisible);
                if (modelFooterTextVisible != null) {
                    // read model.footerVisible.get()
                    footerVisible = modelFooterTextVisible.get();
                }
            }
            // Bit 34. model.titleText is shown in secondaryText.
            if ((dirtyFlags & 0x300400000000L) != 0) {

                ObservableField<String> modelSecondaryText = null;
                if (model_ != null) {
                    // read model.titleText
                    modelSecondaryText = model_.titleText;
                }
                updateRegistration(34, modelSecondaryText);
                if (modelSecondaryText != null) {
                    // read model.titleText.get()
                    titleText = modelSecondaryText.get();
                }
            }
            // Bit 35. The text for labelText.
            if ((dirtyFlags & 0x300800000000L) != 0) {

                ObservableField<String> modelLabelText = null;
                if (model_ != null) {
                    // read model.labelText
                    modelLabelText = model_.labelText;
                }
                updateRegistration(35, modelLabelText);
                if (modelLabelText != null) {
                    // read model.labelText.get()
                    labelText = modelLabelText.get();
                }
            }
            // Bit 36. The visibility of secondaryText.
            if ((dirtyFlags & 0x301000000000L) != 0) {

                ObservableBoolean modelSecondaryTextVisible = null;
                if (model_ != null) {
                    // read model.titleVisible
                    modelSecondaryTextVisible = model_.titleVisible;
                }
                updateRegistration(36, modelSecondaryTextVisible);
                if (modelSecondaryTextVisible != null) {
                    // read model.titleVisible.get()
                    titleVisible = modelSecondaryTextVisible.get();
                }
            }
            // Bit 37. The colour resource for primaryText.
            if ((dirtyFlags & 0x302000000000L) != 0) {

                ObservableInt modelPrimaryTextColour = null;
                if (model_ != null) {
                    // read model.leadingTextColor
                    modelPrimaryTextColour = model_.leadingTextColor;
                }
                updateRegistration(37, modelPrimaryTextColour);
                if (modelPrimaryTextColour != null) {
                    // read model.leadingTextColor.get()
                    leadingTextColor = modelPrimaryTextColour.get();
                }
            }
            // Bit 38. model.valueText is the text of badgeText, while the view named valueText
            // shows the subtitle.
            if ((dirtyFlags & 0x304000000000L) != 0) {

                ObservableField<String> modelBadgeText = null;
                if (model_ != null) {
                    // read model.valueText
                    modelBadgeText = model_.valueText;
                }
                updateRegistration(38, modelBadgeText);
                if (modelBadgeText != null) {
                    // read model.valueText.get()
                    valueText = modelBadgeText.get();
                }
            }
            // Bit 39. model.showDivider is passed to bindImageState on icon.
            if ((dirtyFlags & 0x308000000000L) != 0) {

                ObservableBoolean modelIconState = null;
                if (model_ != null) {
                    // read model.showDivider
                    modelIconState = model_.showDivider;
                }
                updateRegistration(39, modelIconState);
                if (modelIconState != null) {
                    // read model.showDivider.get()
                    showDividerVal = modelIconState.get();
                }
            }
            // Bit 40. The text for detailText.
            if ((dirtyFlags & 0x310000000000L) != 0) {

                ObservableField<String> modelDetailText = null;
                if (model_ != null) {
                    // read model.detailText
                    modelDetailText = model_.detailText;
                }
                updateRegistration(40, modelDetailText);
                if (modelDetailText != null) {
                    // read model.detailText.get()
                    detailText = modelDetailText.get();
                }
            }
            // Bit 41. The text style for badgeText.
            if ((dirtyFlags & 0x320000000000L) != 0) {

                ObservableInt modelBadgeTextStyle = null;
                if (model_ != null) {
                    // read model.valueTextStyle
                    modelBadgeTextStyle = model_.valueTextStyle;
                }
                updateRegistration(41, modelBadgeTextStyle);
                if (modelBadgeTextStyle != null) {
                    // read model.valueTextStyle.get()
                    valueTextStyle = modelBadgeTextStyle.get();
                }
            }
            // Bit 42. The text style for labelText, the last block read straight from the model;
            // bit 43 is read inside the style block.
            if ((dirtyFlags & 0x340000000000L) != 0) {

                ObservableInt modelLabelTextStyle = null;
                if (model_ != null) {
                    // read model.labelTextStyle
                    modelLabelTextStyle = model_.labelTextStyle;
                }
                updateRegistration(42, modelLabelTextStyle);
                if (modelLabelTextStyle != null) {
                    // read model.labelTextStyle.get()
                    labelTextStyle = modelLabelTextStyle.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300000200000L) != 0) {
            // model.rootLayoutVisibility is passed straight to setVisibility. With a null model it
            // stays 0, which is View.VISIBLE.
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        // Each apply step tests the same mask as the read block that filled its local. The footer
        // text is therefore set only when bit 9, 44 or 45 is pending.
        if ((dirtyFlags & 0x300000000200L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, trailingText);
        }
        // The footer's visibility and text are independent steps. A change to footerVisible alone
        // (bit 33) leaves the text untouched.
        if ((dirtyFlags & 0x300200000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.footerText, footerVisible);
        }
        // icon receives six model values in this order: showDivider, style.hasContent, the style
        // bitmap, the style image resource, imageWidth and imageHeight. When all of them run, as
        // after setModel or invalidateAll, setImageBitmap runs before bindImageResource.
        if ((dirtyFlags & 0x308000000000L) != 0) {
            ViewBindingAdapters.bindImageState(this.icon, showDividerVal);
        }
        if ((dirtyFlags & 0x300000000008L) != 0) {
            ViewBindingAdapters.bindVisibility(this.icon, styleHasContent);
        }
        if ((dirtyFlags & 0x300000001000L) != 0) {
            // A null styleImage is passed through unchanged, which is what happens when the model
            // or its style is null.
            this.icon.setImageBitmap(styleImage);
        }
        if ((dirtyFlags & 0x300000080000L) != 0) {
            ViewBindingAdapters.bindImageResource(this.icon, styleCount);
        }
        if ((dirtyFlags & 0x300000000020L) != 0) {
            ViewBindingAdapters.bindLayoutHeight(imageWidth, this.icon);
        }
        if ((dirtyFlags & 0x300020000000L) != 0) {
            ViewBindingAdapters.bindLayoutWidth(imageHeight, this.icon);
        }
        if ((dirtyFlags & 0x300000100000L) != 0) {
            // With a null model statusPanelVisibility stays 0, which is View.VISIBLE.
            this.statusPanel.setVisibility(statusPanelVisibility);
        }
        // 0x200000000000 is bit 45 alone, so the loading indicator is switched on only after
        // invalidateAll, which the constructor calls. setModel and observable changes never reach
        // this line, and no step in this class passes false.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(true);
        }
        // The text, style, visibility, wrapping and colour of primaryText each have their own bit
        // (2, 30, 1, 25 and 37), so one model change touches only its own setter.
        if ((dirtyFlags & 0x300000000004L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, leadingText);
        }
        if ((dirtyFlags & 0x300040000000L) != 0) {
            this.primaryText.setTextStyle(leadingTextStyle);
        }
        if ((dirtyFlags & 0x300000000002L) != 0) {
            ViewBindingAdapters.bindVisibility(this.primaryText, leadingVisible);
        }
        if ((dirtyFlags & 0x300002000000L) != 0) {
            this.primaryText.setAllowWrapping(leadingAllowWrapping);
        }
        if ((dirtyFlags & 0x302000000000L) != 0) {
            this.primaryText.setTextColourResource(leadingTextColor);
        }
        // secondaryText is fed by the model's title observables: text bit 34, style 17, visibility
        // 36, wrapping 14 and colour 0.
        if ((dirtyFlags & 0x300400000000L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, titleText);
        }
        if ((dirtyFlags & 0x300000020000L) != 0) {
            this.secondaryText.setTextStyle(titleTextStyle);
        }
        if ((dirtyFlags & 0x301000000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.secondaryText, titleVisible);
        }
        if ((dirtyFlags & 0x300000004000L) != 0) {
            this.secondaryText.setAllowWrapping(titleAllowWrapping);
        }
        if ((dirtyFlags & 0x300000000001L) != 0) {
            this.secondaryText.setTextColourResource(titleTextColor);
        }
        // detailText uses text bit 40, style 31, visibility 7, wrapping 24 and colour 4.
        if ((dirtyFlags & 0x310000000000L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, detailText);
        }
        if ((dirtyFlags & 0x300080000000L) != 0) {
            this.detailText.setTextStyle(detailTextStyle);
        }
        if ((dirtyFlags & 0x300000000080L) != 0) {
            ViewBindingAdapters.bindVisibility(this.detailText, detailVisible);
        }
        if ((dirtyFlags & 0x300001000000L) != 0) {
            this.detailText.setAllowWrapping(detailAllowWrapping);
        }
        if ((dirtyFlags & 0x300000000010L) != 0) {
            this.detailText.setTextColourResource(detailTextColor);
        }
        // The Spanned built in the read phase is set on valueText when bit 22 or 23 changed. Its
        // style, wrapping and colour follow on bits 28, 27 and 13.
        if ((dirtyFlags & 0x300000c00000L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, subtitleSpanned);
        }
        if ((dirtyFlags & 0x300010000000L) != 0) {
            this.valueText.setTextStyle(subtitleTextStyle);
        }
        if ((dirtyFlags & 0x300008000000L) != 0) {
            this.valueText.setAllowWrapping(subtitleAllowWrapping);
        }
        if ((dirtyFlags & 0x300000002000L) != 0) {
            this.valueText.setTextColourResource(subtitleTextColor);
        }
        // labelText uses text bit 35, style 42, visibility 32 and colour 15, plus a right-hand
        // drawable from bit 26.
        if ((dirtyFlags & 0x300800000000L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelText);
        }
        if ((dirtyFlags & 0x340000000000L) != 0) {
            this.labelText.setTextStyle(labelTextStyle);
        }
        if ((dirtyFlags & 0x300100000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.labelText, labelVisible);
        }
        if ((dirtyFlags & 0x300000008000L) != 0) {
            this.labelText.setTextColourResource(labelTextColor);
        }
        if ((dirtyFlags & 0x300004000000L) != 0) {
            ViewBindingAdapters.bindDrawableRight(this.labelText, labelDrawableRight);
        }
        // leadingIcon takes its visibility from leftStyle.hasContent (bit 18) and its image from
        // leftStyle.imageRes (bit 6).
        if ((dirtyFlags & 0x300000040000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.leadingIcon, leftStyleHasContent);
        }
        // The resource id goes through setImageResource and then bindImageResource, in that order.
        // With a null model or style the id is 0.
        if ((dirtyFlags & 0x300000000040L) != 0) {
            this.leadingIcon.setImageResource(leftStyleCount);
            ViewBindingAdapters.bindImageResource(this.leadingIcon, leftStyleCount);
        }
        // trailingIcon mirrors leadingIcon, using the rightStyle bits 16 for visibility and 11 for
        // the image.
        if ((dirtyFlags & 0x300000010000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.trailingIcon, rightStyleHasContent);
        }
        if ((dirtyFlags & 0x300000000800L) != 0) {
            this.trailingIcon.setImageResource(rightStyleCount);
            ViewBindingAdapters.bindImageResource(this.trailingIcon, rightStyleCount);
        }
        // badgeText takes model.valueText (bit 38), valueTextStyle (41), valueVisible (10) and
        // valueColor (8).
        if ((dirtyFlags & 0x304000000000L) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, valueText);
        }
        if ((dirtyFlags & 0x320000000000L) != 0) {
            this.badgeText.setTextStyle(valueTextStyle);
        }
        if ((dirtyFlags & 0x300000000400L) != 0) {
            ViewBindingAdapters.bindVisibility(this.badgeText, valueVisible);
        }
        if ((dirtyFlags & 0x300000000100L) != 0) {
            this.badgeText.setTextColourResource(valueColor);
        }
    }

    /**
     * Used by data binding to check if any variables have changed and the binding needs to update
     * the UI.
     *
     * @return true if there are pending changes to bind.
     */
    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts, including bit 44 left by setModel and bit 45 left by invalidateAll.
        // The check holds the same lock as the writers.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forces all dependencies to reevaluate any bindings that might have changed.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 35184372088832 is 0x200000000000, bit 45 alone. Assigning instead of OR-ing drops
            // other pending bits, but nothing is lost, because every read and apply mask includes
            // bit 45.
            mDirtyFlags = 35184372088832L;
        }
        // Only schedules executeBindings; the views change when that pass runs.
        requestRebind();
    }

    /**
     * Called with the local id that was passed to updateRegistration when the observable was
     * registered. Each case casts to the type registered under that id and delegates to a helper
     * that sets bit 1L << id, and a true result reports that a rebind is needed. For example, a
     * change to model.subtitleText arrives as id 23 and sets 0x800000, which reruns the subtitle
     * block and the valueText text step.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSecondaryTextColour((ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelPrimaryTextVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelPrimaryText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelIconModelVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelDetailTextColour((ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelIconHeight((ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelLeadingIconModelImageResource((ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelDetailTextVisible((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeModelBadgeTextColour((ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelFooterText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeModelBadgeTextVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeModelTrailingIconModelImageResource((ObservableInt) object, fieldId);
            case 12 :
                return onChangeModelIconModelBitmap((ObservableField<Bitmap>) object, fieldId);
            case 13 :
                return onChangeModelValueTextColour((ObservableInt) object, fieldId);
            case 14 :
                return onChangeModelSecondaryTextAllowWrapping((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeModelLabelTextColour((ObservableInt) object, fieldId);
            case 16 :
                return onChangeModelTrailingIconModelVisible((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeModelSecondaryTextStyle((ObservableInt) object, fieldId);
            case 18 :
                return onChangeModelLeadingIconModelVisible((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeModelIconModelImageResource((ObservableInt) object, fieldId);
            case 20 :
                return onChangeModelStatusPanelVisibility((ObservableInt) object, fieldId);
            case 21 :
                return onChangeModelRootLayoutVisibility((ObservableInt) object, fieldId);
            case 22 :
                return onChangeModelValueTextIsHtml((ObservableBoolean) object, fieldId);
            case 23 :
                return onChangeModelValueText((ObservableField<String>) object, fieldId);
            case 24 :
                return onChangeModelDetailTextAllowWrapping((ObservableBoolean) object, fieldId);
            case 25 :
                return onChangeModelPrimaryTextAllowWrapping((ObservableBoolean) object, fieldId);
            case 26 :
                return onChangeModelLabelTextDrawableRight((ObservableInt) object, fieldId);
            case 27 :
                return onChangeModelValueTextAllowWrapping((ObservableBoolean) object, fieldId);
            case 28 :
                return onChangeModelValueTextStyle((ObservableInt) object, fieldId);
            case 29 :
                return onChangeModelIconWidth((ObservableInt) object, fieldId);
            case 30 :
                return onChangeModelPrimaryTextStyle((ObservableInt) object, fieldId);
            case 31 :
                return onChangeModelDetailTextStyle((ObservableInt) object, fieldId);
            case 32 :
                return onChangeModelLabelTextVisible((ObservableBoolean) object, fieldId);
            case 33 :
                return onChangeModelFooterTextVisible((ObservableBoolean) object, fieldId);
            case 34 :
                return onChangeModelSecondaryText((ObservableField<String>) object, fieldId);
            case 35 :
                return onChangeModelLabelText((ObservableField<String>) object, fieldId);
            case 36 :
                return onChangeModelSecondaryTextVisible((ObservableBoolean) object, fieldId);
            case 37 :
                return onChangeModelPrimaryTextColour((ObservableInt) object, fieldId);
            case 38 :
                return onChangeModelBadgeText((ObservableField<String>) object, fieldId);
            case 39 :
                return onChangeModelIconState((ObservableBoolean) object, fieldId);
            case 40 :
                return onChangeModelDetailText((ObservableField<String>) object, fieldId);
            case 41 :
                return onChangeModelBadgeTextStyle((ObservableInt) object, fieldId);
            case 42 :
                return onChangeModelLabelTextStyle((ObservableInt) object, fieldId);
            case 43 :
                return onChangeModelIconModelText((ObservableField<String>) object, fieldId);
        }
        // Ids outside 0 to 43 are never registered by this class and report no change.
        return false;
    }
    // In the onChange helpers a fieldId of 0 means that the whole observable changed
    private boolean onChangeModelSecondaryTextColour(ObservableInt modelSecondaryTextColour, int fieldId) {
        // Sets bit 0 for model.titleTextColor and reports a change. Any other fieldId returns
        // false and leaves the flags alone, so only whole-observable notifications lead to a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1, bit 0x2: reruns only the model.leadingVisible read and the primaryText visibility
     * step.
     */
    private boolean onChangeModelPrimaryTextVisible(ObservableBoolean modelPrimaryTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2, bit 0x4: model.leadingText, applied as the text of primaryText.
     */
    private boolean onChangeModelPrimaryText(ObservableField<String> modelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, bit 0x8: model.style.hasContent. Because the outer style mask includes bit 3,
     * model.style is fetched again as well.
     */
    private boolean onChangeModelIconModelVisible(ObservableBoolean modelIconModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4, bit 0x10: the colour of detailText, from model.detailTextColor.
     */
    private boolean onChangeModelDetailTextColour(ObservableInt modelDetailTextColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5, bit 0x20: model.imageWidth, applied through bindLayoutHeight on icon.
     */
    private boolean onChangeModelIconHeight(ObservableInt modelIconHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6, bit 0x40: model.leftStyle.imageRes. The outer leftStyle block runs too, then only its
     * imageRes branch.
     */
    private boolean onChangeModelLeadingIconModelImageResource(ObservableInt modelLeadingIconModelImageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7, bit 0x80: the visibility of detailText.
     */
    private boolean onChangeModelDetailTextVisible(ObservableBoolean modelDetailTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8, bit 0x100: the colour of badgeText, from model.valueColor.
     */
    private boolean onChangeModelBadgeTextColour(ObservableInt modelBadgeTextColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9, bit 0x200: the footer text, read from model.footerText.
     */
    private boolean onChangeModelFooterText(ObservableField<String> modelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10, bit 0x400: the visibility of badgeText.
     */
    private boolean onChangeModelBadgeTextVisible(ObservableBoolean modelBadgeTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11, bit 0x800: model.rightStyle.imageRes for trailingIcon.
     */
    private boolean onChangeModelTrailingIconModelImageResource(ObservableInt modelTrailingIconModelImageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12, bit 0x1000: model.style.image, the Bitmap set on icon.
     */
    private boolean onChangeModelIconModelBitmap(ObservableField<Bitmap> modelIconModelBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13, bit 0x2000: the colour of valueText, from model.subtitleTextColor.
     */
    private boolean onChangeModelValueTextColour(ObservableInt modelValueTextColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14, bit 0x4000: wrapping for secondaryText.
     */
    private boolean onChangeModelSecondaryTextAllowWrapping(ObservableBoolean modelSecondaryTextAllowWrapping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15, bit 0x8000: the colour of labelText.
     */
    private boolean onChangeModelLabelTextColour(ObservableInt modelLabelTextColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16, bit 0x10000: model.rightStyle.hasContent, which sets trailingIcon's visibility.
     */
    private boolean onChangeModelTrailingIconModelVisible(ObservableBoolean modelTrailingIconModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17, bit 0x20000: the style of secondaryText, from model.titleTextStyle.
     */
    private boolean onChangeModelSecondaryTextStyle(ObservableInt modelSecondaryTextStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18, bit 0x40000: model.leftStyle.hasContent, which sets leadingIcon's visibility.
     */
    private boolean onChangeModelLeadingIconModelVisible(ObservableBoolean modelLeadingIconModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19, bit 0x80000: model.style.imageRes, given to bindImageResource on icon.
     */
    private boolean onChangeModelIconModelImageResource(ObservableInt modelIconModelImageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20, bit 0x100000: the status panel's visibility. Unlike bit 45, it does not reach the
     * loading-indicator step.
     */
    private boolean onChangeModelStatusPanelVisibility(ObservableInt modelStatusPanelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21, bit 0x200000: the visibility of rootLayout.
     */
    private boolean onChangeModelRootLayoutVisibility(ObservableInt modelRootLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22, bit 0x400000: the HTML flag. The subtitle block rereads the text as well, so toggling
     * the flag re-parses or unwraps the current subtitle.
     */
    private boolean onChangeModelValueTextIsHtml(ObservableBoolean modelValueTextIsHtml, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23, bit 0x800000: model.subtitleText. The Spanned for valueText is rebuilt with the
     * current HTML flag.
     */
    private boolean onChangeModelValueText(ObservableField<String> modelValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24, bit 0x1000000: wrapping for detailText.
     */
    private boolean onChangeModelDetailTextAllowWrapping(ObservableBoolean modelDetailTextAllowWrapping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25, bit 0x2000000: wrapping for primaryText.
     */
    private boolean onChangeModelPrimaryTextAllowWrapping(ObservableBoolean modelPrimaryTextAllowWrapping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26, bit 0x4000000: the right-hand drawable of labelText.
     */
    private boolean onChangeModelLabelTextDrawableRight(ObservableInt modelLabelTextDrawableRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27, bit 0x8000000: wrapping for valueText.
     */
    private boolean onChangeModelValueTextAllowWrapping(ObservableBoolean modelValueTextAllowWrapping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28, bit 0x10000000: the style of valueText.
     */
    private boolean onChangeModelValueTextStyle(ObservableInt modelValueTextStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29, bit 0x20000000: model.imageHeight, applied through bindLayoutWidth on icon.
     */
    private boolean onChangeModelIconWidth(ObservableInt modelIconWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 30, bit 0x40000000: the style of primaryText.
     */
    private boolean onChangeModelPrimaryTextStyle(ObservableInt modelPrimaryTextStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 31, bit 0x80000000: the style of detailText. The L suffix matters here: without it the
     * literal is the int -2147483648, which widens to a long with bits 31 to 63 set and would mark
     * nearly every block dirty.
     */
    private boolean onChangeModelDetailTextStyle(ObservableInt modelDetailTextStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32, bit 0x100000000: the visibility of labelText.
     */
    private boolean onChangeModelLabelTextVisible(ObservableBoolean modelLabelTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 33, bit 0x200000000: the visibility of footerText.
     */
    private boolean onChangeModelFooterTextVisible(ObservableBoolean modelFooterTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 34, bit 0x400000000: model.titleText for secondaryText.
     */
    private boolean onChangeModelSecondaryText(ObservableField<String> modelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 35, bit 0x800000000: the text of labelText.
     */
    private boolean onChangeModelLabelText(ObservableField<String> modelLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 36, bit 0x1000000000: the visibility of secondaryText.
     */
    private boolean onChangeModelSecondaryTextVisible(ObservableBoolean modelSecondaryTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 37, bit 0x2000000000: the colour of primaryText.
     */
    private boolean onChangeModelPrimaryTextColour(ObservableInt modelPrimaryTextColour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 38, bit 0x4000000000: model.valueText, the text of badgeText.
     */
    private boolean onChangeModelBadgeText(ObservableField<String> modelBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 39, bit 0x8000000000: model.showDivider, passed to bindImageState on icon.
     */
    private boolean onChangeModelIconState(ObservableBoolean modelIconState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 40, bit 0x10000000000: the text of detailText.
     */
    private boolean onChangeModelDetailText(ObservableField<String> modelDetailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 41, bit 0x20000000000: the style of badgeText.
     */
    private boolean onChangeModelBadgeTextStyle(ObservableInt modelBadgeTextStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 42, bit 0x40000000000: the style of labelText.
     */
    private boolean onChangeModelLabelTextStyle(ObservableInt modelLabelTextStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 43, bit 0x80000000000, the highest observable bit: model.style.title. It reruns the style
     * fetch and its title read.
     */
    private boolean onChangeModelIconModelText(ObservableField<String> modelIconModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Generic entry for setting a variable by id. Only id 4 is accepted, and it is forwarded to
     * setModel, so the model goes through the same flag and rebind path. Any other id returns
     * false without changing state, and a non-null value of another type for id 4 throws
     * ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 4 is the binding id of the model variable
            if (4 == variableId) {
                setModel((SGCellFlexiModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

}

/*
 * Holds the observable text, style, visibility and background state of one flexi cell, and carries
 * it across a Parcel. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order, after the superclass's own part. Every constructor first creates all observables
 * with defaults, then reads saved values over them only when a Parcel is given. Last, it attaches
 * visibility callbacks to titleText, detailText, leadingText, labelText, valueText and
 * footerVisible. CREATOR rebuilds instances through that constructor.
 */
package nz.co.belretro.droidbanking.styleguide.cells.flexi;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.styleguide.LeadingVisibilityCallback;
import app.styleguide.ValueVisibilityCallback;
import app.styleguide.DetailVisibilityCallback;
import app.styleguide.TitleVisibilityCallback;
import app.styleguide.LabelVisibilityCallback;
import app.styleguide.VisibilityToggleCallback;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.CellOffsets;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

import app.binding2.ContentStateModel;

/**
 * Observable state for a flexi cell that can be saved to and restored from a Parcel. Fields that
 * writeToParcel leaves out come back with their constructor defaults. These include titleText,
 * titleTextColor, footerText, labelDrawableRight, imageWidth and clickListener.
 */
public class SGCellFlexiModel extends SGCellModel implements CellOffsets {


	/**
	 * A plain boolean rather than an observable, so bindings are not told when it changes; it
	 * defaults to true and is the first value parcelled after the superclass's data.
	 */
	public boolean visible;
	public final ContentStateModel style;
	public final ObservableBoolean showDivider;
	public final ObservableInt imageWidth;
	public final ObservableInt imageHeight;
	public final ObservableField<String> titleText = new ObservableField<>();
	public final ObservableInt titleTextColor;
	public final ObservableBoolean titleVisible;
	public final ObservableInt titleTextStyle;
	public final ObservableBoolean titleAllowWrapping;
	public final ObservableField<String> subtitleText;
	public final ObservableInt subtitleTextColor;
	public final ObservableInt subtitleTextStyle;
	public final ObservableBoolean subtitleAllowWrapping;
	public final ObservableBoolean subtitleIsHtml;
	public final ObservableField<String> detailText;
	public final ObservableInt detailTextColor;
	public final ObservableBoolean detailVisible;
	public final ObservableInt detailTextStyle;
	public final ObservableBoolean detailAllowWrapping;
	public final ObservableField<String> leadingText;
	public final ObservableInt leadingTextColor;
	public final ObservableBoolean leadingVisible;
	public final ObservableInt leadingTextStyle;
	public final ObservableBoolean leadingAllowWrapping;
	public final ObservableField<String> footerText;
	public final ObservableBoolean trailingBold;
	public final ObservableField<String> labelText;
	public final ObservableInt labelTextColor;
	public final ObservableBoolean labelVisible;
	public final ObservableInt labelTextStyle;
	public final ObservableField<String> valueText;
	public final ObservableInt labelDrawableRight;
	public final ObservableInt valueColor;
	public final ObservableBoolean valueVisible;
	/**
	 * Not written to the Parcel, so a restored model gets a new ContentStateModel here.
	 */
	public final ContentStateModel icon = new ContentStateModel();
	/** The value line under another name (the payee list's account number): the cell shows and searches valueText. */
	public final ObservableField<String> captionText;
	public final ObservableInt valueTextStyle;
	public final ContentStateModel leftStyle;
	public final ContentStateModel rightStyle;
	/**
	 * SGCellFlexi.updateView applies this resource when clickListener is null and
	 * backgroundDrawableRes when a listener is set.
	 */
	public final ObservableInt backgroundColorRes;
	public final ObservableInt backgroundDrawableRes;
	public final ObservableBoolean footerVisible;
	/**
	 * Holds a View visibility constant and defaults to View.INVISIBLE, while rootLayoutVisibility
	 * defaults to View.VISIBLE.
	 */
	public final ObservableInt statusPanelVisibility;
	public final ObservableInt rootLayoutVisibility;
	/**
	 * Not parcelled, so a restored model has no listener and its cell starts with
	 * backgroundColorRes and no click handling.
	 */
	public final ObservableField<View.OnClickListener> clickListener;

	/**
	 * Written to the Parcel as the string "NULL" when unset, and read back as null.
	 */
	@Nullable
	public SGCellDividerType dividerType;

	public SGCellFlexiModel() {
		// Passing null gives a model with only defaults and skips every Parcel read.
		this(null);
	}

	@SuppressWarnings("unchecked")
	public SGCellFlexiModel(@Nullable Parcel in) {
		// The superclass reads its own data first, matching super.writeToParcel running first on
		// the write side.
		super(in);
		this.visible = true;
		this.dividerType = null;
		this.style = new ContentStateModel();
		this.showDivider = new ObservableBoolean(true);
		// Both sizes hold a dimension resource id, not a pixel value, and default to the same
		// resource.
		this.imageWidth = new ObservableInt(R.dimen.SG_Cell_ImageSize);
		this.imageHeight = new ObservableInt(R.dimen.SG_Cell_ImageSize);
		this.titleTextColor = new ObservableInt();
		this.titleVisible = new ObservableBoolean();
		this.titleTextStyle = new ObservableInt();
		this.titleAllowWrapping = new ObservableBoolean();
		this.subtitleText = new ObservableField<>();
		this.subtitleTextColor = new ObservableInt();
		this.subtitleTextStyle = new ObservableInt();
		this.subtitleAllowWrapping = new ObservableBoolean();
		this.subtitleIsHtml = new ObservableBoolean();
		this.detailText = new ObservableField<>();
		this.detailTextColor = new ObservableInt();
		this.detailVisible = new ObservableBoolean();
		this.detailTextStyle = new ObservableInt();
		this.detailAllowWrapping = new ObservableBoolean();
		this.leadingText = new ObservableField<>();
		this.leadingTextColor = new ObservableInt();
		this.leadingVisible = new ObservableBoolean();
		this.leadingTextStyle = new ObservableInt();
		this.leadingAllowWrapping = new ObservableBoolean();
		this.footerText = new ObservableField<>();
		this.trailingBold = new ObservableBoolean (false);
		this.labelText = new ObservableField<>();
		this.labelTextColor = new ObservableInt();
		this.labelVisible = new ObservableBoolean();
		this.labelTextStyle = new ObservableInt();
		this.valueText = new ObservableField<>();
		// Same object as valueText, so setting captionText also fires the ValueVisibilityCallback
		// registered on valueText.
		this.captionText = this.valueText;
		this.labelDrawableRight = new ObservableInt();
		this.valueColor = new ObservableInt();
		this.valueVisible = new ObservableBoolean();
		this.valueTextStyle = new ObservableInt();
		this.leftStyle = new ContentStateModel();
		this.rightStyle = new ContentStateModel();
		this.backgroundColorRes = new ObservableInt(android.R.color.transparent);
		this.backgroundDrawableRes = new ObservableInt(R.drawable.borderless_button_ripple_white);
		this.footerVisible = new ObservableBoolean(false);
		this.statusPanelVisibility = new ObservableInt(View.INVISIBLE);
		this.rootLayoutVisibility = new ObservableInt(View.VISIBLE);
		this.clickListener = new ObservableField<>();
		this.viewType = 0;
		// Each read below must match the write at the same position in writeToParcel; adding,
		// removing or reordering a field on one side only shifts every later value.
		if (in != null) {
			this.visible = in.readByte() != 0;
			this.backgroundColorRes.set(in.readInt());
			this.backgroundDrawableRes.set(in.readInt());
			// This local shadows the style field; the this.style reads below still refer to the
			// field. Any string other than "NULL" must be a name that SGCellDividerType.valueOf
			// accepts, or it throws IllegalArgumentException.
			String style = in.readString();
			if (!style.equals("NULL")) {
				this.dividerType = SGCellDividerType.valueOf(style);
			}
			this.showDivider.set(in.readByte() != 0);
			this.style.title.set(in.readString());
			// The main style also carries extraCount and caption, which leftStyle and rightStyle
			// do not parcel.
			this.style.count.set(in.readInt());
			this.style.extraCount.set(in.readInt());
			this.style.subtitle.set(in.readString());
			this.style.caption.set(in.readString());
			this.style.label.set(in.readString());
			this.style.hasContent.set(in.readByte() != 0);
			this.subtitleText.set(in.readString());
			this.subtitleTextColor.set(in.readInt());
			this.subtitleTextStyle.set(in.readInt());
			this.subtitleAllowWrapping.set(in.readByte() != 0);
			this.subtitleIsHtml.set(in.readByte() != 0);
			this.detailText.set(in.readString());
			this.detailTextColor.set(in.readInt());
			this.detailVisible.set(in.readByte() != 0);
			this.detailTextStyle.set(in.readInt());
			this.detailAllowWrapping.set(in.readByte() != 0);
			this.leadingText.set(in.readString());
			this.leadingTextColor.set(in.readInt());
			this.leadingVisible.set(in.readByte() != 0);
			this.leadingTextStyle.set(in.readInt());
			this.leadingAllowWrapping.set(in.readByte() != 0);
			this.labelText.set(in.readString());
			this.labelTextColor.set(in.readInt());
			this.labelVisible.set(in.readByte() != 0);
			this.labelTextStyle.set(in.readInt());
			this.valueText.set(in.readString());
			this.valueColor.set(in.readInt());
			this.valueVisible.set(in.readByte() != 0);
			this.valueTextStyle.set(in.readInt());
			// leftStyle and rightStyle parcel only title, count, subtitle, label and hasContent,
			// so their other values keep their defaults after restore.
			this.leftStyle.title.set(in.readString());
			this.leftStyle.count.set(in.readInt());
			this.leftStyle.subtitle.set(in.readString());
			this.leftStyle.label.set(in.readString());
			this.leftStyle.hasContent.set(in.readByte() != 0);
			this.rightStyle.title.set(in.readString());
			this.rightStyle.count.set(in.readInt());
			this.rightStyle.subtitle.set(in.readString());
			this.rightStyle.label.set(in.readString());
			this.rightStyle.hasContent.set(in.readByte() != 0);
			this.footerVisible.set(in.readByte() != 0);
			this.statusPanelVisibility.set(in.readInt());
			this.rootLayoutVisibility.set(in.readInt());
		}
		// These are registered after the restore block, so setting restored values does not fire
		// them; each callback holds a reference to this model.
		this.titleText.addOnPropertyChangedCallback(new TitleVisibilityCallback(this));
		this.detailText.addOnPropertyChangedCallback(new DetailVisibilityCallback(this));
		this.leadingText.addOnPropertyChangedCallback(new LeadingVisibilityCallback(this));
		this.labelText.addOnPropertyChangedCallback(new LabelVisibilityCallback(this));
		this.valueText.addOnPropertyChangedCallback(new ValueVisibilityCallback(this));
		this.footerVisible.addOnPropertyChangedCallback(new VisibilityToggleCallback(this));
	}

	/**
	 * Used by the Parcelable framework to rebuild models, including arrays, from a Parcel.
	 */
	public static final Parcelable.Creator<SGCellFlexiModel> CREATOR = new Parcelable.Creator<SGCellFlexiModel>() {
		@Override
		public SGCellFlexiModel createFromParcel(@NonNull Parcel in) {
			return new SGCellFlexiModel(in);
		}

		@Override
		public SGCellFlexiModel[] newArray(int size) {
			return new SGCellFlexiModel[size];
		}
	};

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		// Must come first, because the constructor passes the Parcel to super before reading its
		// own fields.
		super.writeToParcel(dest, flags);
		dest.writeByte((byte) (visible ? 1 : 0));
		dest.writeInt(backgroundColorRes.get());
		dest.writeInt(backgroundDrawableRes.get());
		// Example: IndentLeft is written as its string form, while null is written as "NULL",
		// which the constructor maps back to null.
		if (dividerType != null){
			dest.writeString(dividerType.toString());
		} else {
			dest.writeString("NULL");
		}
		dest.writeByte((byte) (showDivider.get() ? 1 : 0));
		dest.writeString(style.title.get());
		dest.writeInt(style.count.get());
		dest.writeInt(style.extraCount.get());
		dest.writeString(style.subtitle.get());
		dest.writeString(style.caption.get());
		dest.writeString(style.label.get());
		dest.writeByte((byte) (style.hasContent.get() ? 1 : 0));
		dest.writeString(subtitleText.get());
		dest.writeInt(subtitleTextColor.get());
		dest.writeInt(subtitleTextStyle.get());
		dest.writeByte((byte) (subtitleAllowWrapping.get() ? 1 : 0));
		dest.writeByte((byte) (subtitleIsHtml.get() ? 1 : 0));
		dest.writeString(detailText.get());
		dest.writeInt(detailTextColor.get());
		dest.writeByte((byte) (detailVisible.get() ? 1 : 0));
		dest.writeInt(detailTextStyle.get());
		dest.writeByte((byte) (detailAllowWrapping.get() ? 1 : 0));
		dest.writeString(leadingText.get());
		dest.writeInt(leadingTextColor.get());
		dest.writeByte((byte) (leadingVisible.get() ? 1 : 0));
		dest.writeInt(leadingTextStyle.get());
		dest.writeByte((byte) (leadingAllowWrapping.get() ? 1 : 0));
		dest.writeString(labelText.get());
		dest.writeInt(labelTextColor.get());
		dest.writeByte((byte) (labelVisible.get() ? 1 : 0));
		dest.writeInt(labelTextStyle.get());
		dest.writeString(valueText.get());
		dest.writeInt(valueColor.get());
		dest.writeByte((byte) (valueVisible.get() ? 1 : 0));
		dest.writeInt(valueTextStyle.get());
		dest.writeString(leftStyle.title.get());
		dest.writeInt(leftStyle.count.get());
		dest.writeString(leftStyle.subtitle.get());
		dest.writeString(leftStyle.label.get());
		dest.writeByte((byte) (leftStyle.hasContent.get() ? 1 : 0));
		dest.writeString(rightStyle.title.get());
		dest.writeInt(rightStyle.count.get());
		dest.writeString(rightStyle.subtitle.get());
		dest.writeString(rightStyle.label.get());
		dest.writeByte((byte) (rightStyle.hasContent.get() ? 1 : 0));
		// The last three values close the layout; the constructor reads them in this same order.
		dest.writeByte((byte) (footerVisible.get() ? 1 : 0));
		dest.writeInt(statusPanelVisibility.get());
		dest.writeInt(rootLayoutVisibility.get());
	}

	@Override
	public final int getStartOffset() {
		return backgroundColorRes.get();
	}

	@Override
	public final int getEndOffset() {
		return backgroundDrawableRes.get();
	}

	@Nullable
	@Override
	public final SGCellDividerType getDividerType() {
		// Null unless set or restored, because both constructors clear it; this is separate from
		// SGCellFlexi.getDividerType, which always returns IndentLeft.
		return dividerType;
	}

	@Override
	public final boolean isVisible() {
		// Reports the plain visible flag, which defaults to true and is restored from the first
		// byte after the superclass's data.
		return this.visible;
	}
}

/*
 * Parcelable cell model for a contact phone number. The constructor maps title, detail and label
 * text onto the base model's observable fields, turns on wrapping and gives the label a blue
 * style. The number and an optional label string are kept as plain fields and written to the
 * parcel after the base state.
 */
package nz.co.belretro.droidbanking.contact.contactus.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

public final class ContactUsCellModelPhoneNumber extends SGCellFlexiModel {

    public final String phoneNumber;
    public final String label;

    public ContactUsCellModelPhoneNumber(
            @NonNull String titleText,
            @Nullable String detailText,
            @NonNull String labelText,
            @NonNull String phoneNumber,
            @Nullable String label
    ) {
        super();
        this.phoneNumber = phoneNumber;
        // label may be null; Parcel's writeString and readString carry null through, so it is
        // still null after restore.
        this.label = label;
        subtitleText.set(titleText);
        subtitleAllowWrapping.set(true);
        this.detailText.set(detailText);
        detailAllowWrapping.set(true);
        this.labelText.set(labelText);
        labelTextColor.set(R.color.SG_Blue);
        labelTextStyle.set(1);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // phoneNumber is written before label, matching the reads in the Parcel constructor after
        // super(in).
        dest.writeString(phoneNumber);
        dest.writeString(label);
    }

    public static final Parcelable.Creator<ContactUsCellModelPhoneNumber> CREATOR = new Parcelable.Creator<ContactUsCellModelPhoneNumber>() {
        @Override
        public ContactUsCellModelPhoneNumber createFromParcel(@NonNull Parcel in) {
            return new ContactUsCellModelPhoneNumber(in);
        }

        @Override
        public ContactUsCellModelPhoneNumber[] newArray(int size) {
            return new ContactUsCellModelPhoneNumber[size];
        }
    };

    public ContactUsCellModelPhoneNumber(@NonNull Parcel in) {
        super(in);
        phoneNumber = in.readString();
        label = in.readString();
    }
}

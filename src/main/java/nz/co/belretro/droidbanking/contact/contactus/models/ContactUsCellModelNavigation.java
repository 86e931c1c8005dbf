/*
 * Parcelable list-cell model for a contact entry that names an Activity class to open. The title
 * is shown as the cell's subtitle, and the class is written to the parcel after the base model's
 * fields.
 */
package nz.co.belretro.droidbanking.contact.contactus.models;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

public class ContactUsCellModelNavigation extends SGCellFlexiModel {

    public final Class<? extends Activity> activityClass;

    public ContactUsCellModelNavigation(@NonNull String titleText, boolean hasBlueTitleText, @NonNull Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        subtitleText.set(titleText);
        // When requested, the subtitle gets style value 1 and the mid-blue text colour resource.
        if (hasBlueTitleText) {
            subtitleTextStyle.set(1);
            subtitleTextColor.set(R.color.SG_MidblueText);
        }
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, so the Parcel constructor must read it after super(in),
        // in the same order.
        dest.writeSerializable(activityClass);
    }

    public static final Parcelable.Creator<ContactUsCellModelNavigation> CREATOR = new Parcelable.Creator<ContactUsCellModelNavigation>() {
        @Override
        public ContactUsCellModelNavigation createFromParcel(@NonNull Parcel in) {
            return new ContactUsCellModelNavigation(in);
        }

        @Override
        public ContactUsCellModelNavigation[] newArray(int size) {
            return new ContactUsCellModelNavigation[size];
        }
    };

    public ContactUsCellModelNavigation(@NonNull Parcel in) {
        super(in);
        // readSerializable returns the stored Class object, which is cast unchecked back to an
        // Activity class.
        activityClass = (Class<Activity>) in.readSerializable();
    }
}

/*
 * Parcelable cell model for a web link. It holds a URL and link text, shows the title as the
 * subtitle and sets an image resource on the base style.
 */
package nz.co.belretro.droidbanking.contact.contactus.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

public class ContactUsCellModelWebLink extends SGCellFlexiModel {

    /**
     * These fields are not final because CREATOR assigns them after the object is constructed.
     */
    public String url;
    public String linkText;

    public ContactUsCellModelWebLink(@NonNull String titleText, @DrawableRes int imageId, @NonNull String url, @NonNull String linkText) {
        this.url = url;
        subtitleText.set(titleText);
        style.imageRes.set(imageId);
        this.linkText = linkText;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(linkText);
    }

    public static final Parcelable.Creator<ContactUsCellModelWebLink> CREATOR = new Parcelable.Creator<ContactUsCellModelWebLink>() {
        @Override
        public ContactUsCellModelWebLink createFromParcel(@NonNull Parcel in) {
            // The Parcel constructor restores only the base fields, so url and linkText are read
            // here afterwards, in the order writeToParcel wrote them.
            final ContactUsCellModelWebLink item = new ContactUsCellModelWebLink(in);
            item.url = in.readString();
            item.linkText = in.readString();
            return item;
        }

        @Override
        public ContactUsCellModelWebLink[] newArray(int size) {
            return new ContactUsCellModelWebLink[size];
        }
    };

    /**
     * Called on its own, this leaves url and linkText null, since only CREATOR reads them.
     */
    public ContactUsCellModelWebLink(Parcel in) {
        super(in);
    }
}

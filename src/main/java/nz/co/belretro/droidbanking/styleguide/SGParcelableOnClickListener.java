/*
 * Click listener that does nothing and can be put in a Parcel. It writes no data, and CREATOR
 * rebuilds a fresh base instance through the int constructor. Because the parceling methods are
 * final, a subclass's state is not carried through a Parcel.
 */
package nz.co.belretro.droidbanking.styleguide;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

public class SGParcelableOnClickListener implements View.OnClickListener, Parcelable {

    public SGParcelableOnClickListener() {}

    public SGParcelableOnClickListener(int ignored) {}

    @Override
    public void onClick(View v) {

    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) { }

    /**
     * Unparceling ignores the Parcel's contents, which matches writeToParcel writing nothing.
     */
    public static final Creator<SGParcelableOnClickListener> CREATOR = new Creator<SGParcelableOnClickListener>() {
        @Override
        public final SGParcelableOnClickListener createFromParcel(@NonNull Parcel in) {
            return new SGParcelableOnClickListener(0);
        }

        @Override
        public final SGParcelableOnClickListener[] newArray(int size) {
            return new SGParcelableOnClickListener[size];
        }
    };
}

/*
 * A toggle cell model with a tick on the right that holds a fixed frequency name and writes it to
 * a Parcel after the toggle's own state.
 */
package nz.co.belretro.droidbanking.features.makeapayment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;

public class PaymentLandaZaModel extends SGCellToggleModel {
    public final String frequency;
    
    public static final Parcelable.Creator<PaymentLandaZaModel> CREATOR = new Parcelable.Creator<PaymentLandaZaModel>() {
        @Override
        public PaymentLandaZaModel createFromParcel(@NonNull Parcel in) {
            return new PaymentLandaZaModel(in);
        }
    
        @Override
        public PaymentLandaZaModel[] newArray(int size) {
            return new PaymentLandaZaModel[size];
        }
    };
    
    /**
     * New cells start ticked, and the frequency name is set once here because the field is final.
     */
    public PaymentLandaZaModel(@NonNull String frequencyName) {
        super(SGCellToggleModel.ToggleIcon.TickRight);
        this.frequency = frequencyName;
        checked.set(true);
    }
    
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.frequency);
    }
    
    public PaymentLandaZaModel(@NonNull Parcel in) {
        super(in);
        // The frequency is read last because writeToParcel writes it after the parent's fields.
        this.frequency = in.readString();
    }
}

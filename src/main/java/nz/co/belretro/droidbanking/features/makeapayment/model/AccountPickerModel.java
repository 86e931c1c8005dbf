/*
 * A list-cell model for account picker rows that adds a label, a sort position, a currency, nine
 * boolean flags and an item-type ordinal to the flexi cell's own state, and carries all of it
 * through an Android Parcel. writeToParcel lets the parent write first and then appends these
 * fields, and CREATOR builds the instance through the Parcel constructor so the parent reads its
 * part first, then reads the same fields back in the same order. A field added or moved on one
 * side must change on the other too, or every later read picks up the wrong bytes.
 */
package nz.co.belretro.droidbanking.features.makeapayment.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel;

import app.currency2.Currency;

/**
 * Parcel layout is the parent's state, then nine flag bytes, currency, sortOrder, label and
 * itemTypeOrdinal, in that order.
 */
public class AccountPickerModel extends SGCellFlexiModel {
    
    public String label;
    public int sortOrder;
    public Currency currency;
    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public boolean flag4;
    public boolean flag5;
    public boolean flag6;
    public boolean flag7;
    public boolean flag8;
    public boolean flag9;
    /** The row's AbstractPickerItemListProvider.ItemType ordinal (0, Placeholder, until set). */
    public int itemTypeOrdinal;
    
    public static final Parcelable.Creator<AccountPickerModel> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            // The Parcel constructor consumes the parent's fields, so the reads below start
            // exactly where super.writeToParcel stopped.
            AccountPickerModel instance = new AccountPickerModel(in);
            // Each flag was written as one byte, 1 or 0; any nonzero byte reads back as true.
            instance.flag1 = in.readByte() != 0;
            instance.flag2 = in.readByte() != 0;
            instance.flag3 = in.readByte() != 0;
            instance.flag4 = in.readByte() != 0;
            instance.flag5 = in.readByte() != 0;
            instance.flag6 = in.readByte() != 0;
            instance.flag7 = in.readByte() != 0;
            instance.flag8 = in.readByte() != 0;
            instance.flag9 = in.readByte() != 0;
            // API 33+ reads the serializable with an explicit class loader
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                instance.currency = in.readSerializable(Currency.class.getClassLoader(), Currency.class);
            } else {
                instance.currency = (Currency) in.readSerializable();
            }
            // These last three reads follow the currency in the same order writeToParcel uses: an
            // int, then a string, then an int.
            instance.sortOrder = in.readInt();
            instance.label = in.readString();
            instance.itemTypeOrdinal = in.readInt();
            return instance;
        }
        
        @Override
        public final Object[] newArray(int size) {
            return new AccountPickerModel[size];
        }
    };
    
    /**
     * Fields keep Java defaults here: null label and currency, zero sortOrder and itemTypeOrdinal,
     * and all flags false.
     */
    public AccountPickerModel ()
    {
    }
    
    public AccountPickerModel(Parcel in) {
        super(in);
    }
    
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nine flags go out as single bytes in flag1 to flag9 order, which the creator reads
        // back one by one.
        dest.writeByte(this.flag1 ? (byte) 1 : 0);
        dest.writeByte(this.flag2 ? (byte) 1 : 0);
        dest.writeByte(this.flag3 ? (byte) 1 : 0);
        dest.writeByte(this.flag4 ? (byte) 1 : 0);
        dest.writeByte(this.flag5 ? (byte) 1 : 0);
        dest.writeByte(this.flag6 ? (byte) 1 : 0);
        dest.writeByte(this.flag7 ? (byte) 1 : 0);
        dest.writeByte(this.flag8 ? (byte) 1 : 0);
        dest.writeByte(this.flag9 ? (byte) 1 : 0);
        dest.writeSerializable(this.currency);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.label);
        dest.writeInt(this.itemTypeOrdinal);
    }
}

package play.api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import play.api.parcel.ParcelUtil;

public final class ScopeCreator implements Parcelable.Creator<Scope> {

	@Override
	public final Scope createFromParcel(Parcel parcel) {
		int v = ParcelUtil.readHeader(parcel);
		int versionCode = 0;
		String scopeUri = null;
		while (parcel.dataPosition() < v) {
			int readInt = parcel.readInt();
			switch ((char) readInt) {
				case '\u0001':
					versionCode = ParcelUtil.readInt(readInt, parcel);
					break;
				case '\u0002':
					scopeUri = ParcelUtil.readString(readInt, parcel);
					break;
				default:
					ParcelUtil.skipUnknownField(readInt, parcel);
					break;
			}
		}
		ParcelUtil.ensureAtEnd(v, parcel);
		return new Scope(versionCode, scopeUri);
	}

	@Override
	public final Scope[] newArray(int i) {
		return new Scope[i];
	}
}

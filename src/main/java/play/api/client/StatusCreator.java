package play.api.client;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import play.api.parcel.ParcelUtil;

public final class StatusCreator implements Parcelable.Creator<Status> {

	@Override
	public final Status createFromParcel(Parcel parcel) {
		int v = ParcelUtil.readHeader(parcel);
		int statusCode = 0;
		PendingIntent pendingIntent = null;
		String statusMessage = null;
		ConnectionResult connectionResult = null;
		int versionCode = 0;
		while (parcel.dataPosition() < v) {
			int readInt = parcel.readInt();
			switch ((char) readInt) {
				case '\u0001':
					statusCode = ParcelUtil.readInt(readInt, parcel);
					break;
				case '\u0002':
					statusMessage = ParcelUtil.readString(readInt, parcel);
					break;
				case '\u0003':
					pendingIntent = ParcelUtil.readParcelable(parcel, readInt, PendingIntent.CREATOR);
					break;
				case '\u0004':
					connectionResult = ParcelUtil.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
					break;
				case '\u03e8':
					versionCode = ParcelUtil.readInt(readInt, parcel);
					break;
				default:
					ParcelUtil.skipUnknownField(readInt, parcel);
					break;
			}
		}
		ParcelUtil.ensureAtEnd(v, parcel);
		return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
	}

	@Override
	public final Status[] newArray(int i) {
		return new Status[i];
	}
}

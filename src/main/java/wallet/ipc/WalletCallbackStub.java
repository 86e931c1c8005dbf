/*
 * Decodes callback transactions that arrive through WalletStub.onTransact. dispatchTransaction
 * switches on the code, reads the Status and any following argument in sender order, and then
 * either calls one of the four WalletCallback methods and returns true, throws
 * UnsupportedOperationException, or throws the value a_2.d returns for the parcel. Codes without a
 * case return false. Subclasses implement the WalletCallback methods, and the token passed to the
 * constructor is the descriptor incoming parcels are checked against.
 */
package wallet.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.firstparty.RetrieveInAppPaymentCredentialResponse;
import com.google.android.gms.tapandpay.firstparty.zzab;
import com.google.android.gms.tapandpay.firstparty.zzad;
import com.google.android.gms.tapandpay.firstparty.zzap;
import com.google.android.gms.tapandpay.firstparty.zzg;
import com.google.android.gms.tapandpay.firstparty.zzj;
import com.google.android.gms.tapandpay.firstparty.zzl;
import com.google.android.gms.tapandpay.firstparty.zzn;
import com.google.android.gms.tapandpay.firstparty.zzp;
import com.google.android.gms.tapandpay.firstparty.zzr;
import com.google.android.gms.tapandpay.firstparty.zzt;
import com.google.android.gms.tapandpay.firstparty.zzv;
import com.google.android.gms.tapandpay.firstparty.zzx;
import com.google.android.gms.tapandpay.firstparty.zzz;
import com.google.android.gms.tapandpay.globalactions.GetGlobalActionCardsResponse;
import com.google.android.gms.tapandpay.issuer.PushProvisionSessionContext;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tapandpay.quickaccesswallet.QuickAccessWalletConfig;

public abstract class WalletCallbackStub extends WalletStub implements WalletCallback {
    public WalletCallbackStub(String interfaceToken) {
        super(interfaceToken);
    }

    // Only the callbacks declared in WalletCallback are delivered; the others read their arguments and fail.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        // Every case but 10 reads the Status first, because a Parcel is consumed in the order it
        // was written; reading fields out of order would misparse everything after them.
        switch (code) {
            case 2: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                // a_2.d gets the parcel with only the Status consumed, and whatever it returns is
                // thrown, so no callback method runs for this code.
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // Code 3 is the only code that reaches onResult.
            case 3: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                // The Bundle is read only to step past it, so enforceNoDataAvail runs after the
                // last field; it is not handed to onResult.
                Bundle bundle = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onResult(status);
                // Returning true tells onTransact, and through it Binder, that the code was
                // handled.
                return true;
            }
            // Codes with a typed payload, such as zzp here, decode it with its CREATOR after the
            // Status and drop it when the throw happens.
            case 4: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzp payload = (zzp) ParcelUtils.readTypedObject(data, zzp.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 5: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // Status-only codes, such as 5, 6, 9, 12 and 14, share the shape of code 2.
            case 6: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 8: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzj payload = (zzj) ParcelUtils.readTypedObject(data, zzj.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 9: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // Code 10 is rejected before anything is read from the parcel.
            case 10:
                throw new UnsupportedOperationException();
            // Codes 11, 13, 21, 49 and 55 share one shape: a Status and an int are read, the int
            // is discarded, and after enforceNoDataAvail an UnsupportedOperationException is
            // thrown.
            case 11: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                // The int is read even though it is dropped, so that enforceNoDataAvail runs after
                // it rather than before it.
                data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            case 12: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 13: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            case 14: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 15: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzl payload = (zzl) ParcelUtils.readTypedObject(data, zzl.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // Named response types such as RetrieveInAppPaymentCredentialResponse are decoded like
            // the zz payloads and then dropped when a_2.d's result is thrown.
            case 17: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                RetrieveInAppPaymentCredentialResponse response = (RetrieveInAppPaymentCredentialResponse) ParcelUtils.readTypedObject(data, RetrieveInAppPaymentCredentialResponse.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // Codes 18, 24 and 43 read a string where the int-carrying codes read an int, and
            // otherwise behave the same.
            case 18: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            // Code 19 forwards its string to onStringResult, while code 23 has the identical
            // layout but goes to onNameResult, so only the code number picks the method.
            case 19: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                // readString yields null when the sender wrote a null string, and that null is
                // passed on unchanged.
                String value = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                onStringResult(status, value);
                return true;
            }
            // Code 20 decodes a TokenStatus with its CREATOR and hands it, with the Status, to
            // onTokenStatusResult.
            case 20: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                TokenStatus tokenStatus = (TokenStatus) ParcelUtils.readTypedObject(data, TokenStatus.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                // The Status and token status are passed as read, without any check here on
                // whether the Status reports success.
                onTokenStatusResult(status, tokenStatus);
                return true;
            }
            case 21: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            // Codes 22, 25, 29, 38, 40, 44 and 45 also carry only a Status before the a_2.d throw.
            case 22: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 23: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                String value = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                // onNameResult receives the string exactly as read, including null.
                onNameResult(status, value);
                return true;
            }
            case 24: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            case 25: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // zzad, like zzz, zzr, zzn, zzab, zzv, zzap, zzx, zzt and zzg below, is read only to
            // advance the parcel before the throw.
            case 27: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzad payload = (zzad) ParcelUtils.readTypedObject(data, zzad.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 28: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzz payload = (zzz) ParcelUtils.readTypedObject(data, zzz.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 29: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 30: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzr payload = (zzr) ParcelUtils.readTypedObject(data, zzr.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 31: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzn payload = (zzn) ParcelUtils.readTypedObject(data, zzn.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 35: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzab payload = (zzab) ParcelUtils.readTypedObject(data, zzab.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 38: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 39: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzv payload = (zzv) ParcelUtils.readTypedObject(data, zzv.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 40: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 41: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzap payload = (zzap) ParcelUtils.readTypedObject(data, zzap.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // GetGlobalActionCardsResponse is decoded in full before being dropped, so a malformed
            // payload fails inside its CREATOR before a_2.d is reached.
            case 42: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                GetGlobalActionCardsResponse response = (GetGlobalActionCardsResponse) ParcelUtils.readTypedObject(data, GetGlobalActionCardsResponse.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 43: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            case 44: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 45: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 46: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzx payload = (zzx) ParcelUtils.readTypedObject(data, zzx.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // QuickAccessWalletConfig follows the same decode-then-throw pattern as the other
            // payload codes.
            case 47: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                QuickAccessWalletConfig config = (QuickAccessWalletConfig) ParcelUtils.readTypedObject(data, QuickAccessWalletConfig.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 48: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzt payload = (zzt) ParcelUtils.readTypedObject(data, zzt.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 49: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            // Code 50 is the only case that reads an array of typed objects;
            // Parcel.createTypedArray builds the TokenInfo array in one call, so no separate count
            // is read here.
            case 50: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                TokenInfo[] infos = data.createTypedArray(TokenInfo.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            case 51: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                zzg payload = (zzg) ParcelUtils.readTypedObject(data, zzg.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // Code 52 is the only case whose extra argument is a byte array, read with
            // createByteArray and then dropped.
            case 52: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                data.createByteArray();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            case 53: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                // PushProvisionSessionContext is read after the Status, matching the order in
                // which the sender writes this pair.
                PushProvisionSessionContext context = (PushProvisionSessionContext) ParcelUtils.readTypedObject(data, PushProvisionSessionContext.CREATOR);
                throw androidx.compose.foundation.text.a_2.d(data);
            }
            // Code 55 is the highest code with a case, and it shares the int-then-throw shape of
            // code 11.
            case 55: {
                Status status = (Status) ParcelUtils.readTypedObject(data, Status.CREATOR);
                data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            // Unlisted codes, for example 1, 7, 16, 26, 32 to 34, 36, 37 and 54, return false
            // without reading the parcel, so onTransact reports them as unhandled.
            default:
                return false;
        }
    }
}

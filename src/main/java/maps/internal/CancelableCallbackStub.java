/*
 * Receives the map side's finish or cancel notice for a camera animation and forwards it to the
 * listener of CancelableCallbackWrapper, which any concrete subclass must be, or the casts throw
 * ClassCastException.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import maps.delegate.CancelableCallbackWrapper;
import remote.RemoteStub;

public abstract class CancelableCallbackStub extends RemoteStub {
  public CancelableCallbackStub(String interfaceDescriptor) {
    super(interfaceDescriptor);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
    switch (code) {
      case 1:
        ((CancelableCallbackWrapper) this).listener.onFinish();
        break;
      case 2:
        ((CancelableCallbackWrapper) this).listener.onCancel();
        break;
      // Unknown codes return false before writeNoException, so no success marker is written for
      // them.
      default:
        return false;
    }

    // Reached only after the listener returns, so an exception thrown from onFinish or onCancel
    // skips it.
    reply.writeNoException();
    return true;
  }
}

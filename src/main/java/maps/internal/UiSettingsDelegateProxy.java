/*
 * Implements IUiSettingsDelegate on the caller's side. Each toggle is one Binder transaction
 * carrying the interface token and the flag as an int, sent under the code that selects that
 * setting on the map side. No call reads a result. The codes do not follow method order, so each
 * must stay paired with its method.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ParcelUtil;
import remote.RemoteProxy;

public final class UiSettingsDelegateProxy extends RemoteProxy implements IUiSettingsDelegate {
  public UiSettingsDelegateProxy(IBinder target, String interfaceDescriptor) {
    super(target, interfaceDescriptor);
  }

  @Override
  public final void setCompassEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    // The flag is encoded as an int: setCompassEnabled(true) sends 1 under code 3, and false sends
    // 0 under the same code.
    data.writeInt(enabled ? 1 : 0);
    this.transactAndReadExceptionReturnVoid(3, data);
  }

  @Override
  public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    this.transactAndReadExceptionReturnVoid(2, data);
  }

  @Override
  public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    // The codes in use are 1 to 7, 16, 18 and 20, so each number must match the map side's
    // assignment rather than follow a sequence.
    this.transactAndReadExceptionReturnVoid(20, data);
  }

  @Override
  public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    this.transactAndReadExceptionReturnVoid(6, data);
  }

  @Override
  public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    this.transactAndReadExceptionReturnVoid(5, data);
  }

  @Override
  public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    this.transactAndReadExceptionReturnVoid(1, data);
  }

  @Override
  public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    this.transactAndReadExceptionReturnVoid(18, data);
  }

  @Override
  public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    this.transactAndReadExceptionReturnVoid(7, data);
  }

  @Override
  public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    this.transactAndReadExceptionReturnVoid(4, data);
  }

  @Override
  public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
    Parcel data = this.obtainAndWriteInterfaceToken();
    int loaded = ParcelUtil.LOADED;
    data.writeInt(enabled ? 1 : 0);
    // Setting all gestures is its own transaction under code 16; this proxy does not also send the
    // individual gesture codes.
    this.transactAndReadExceptionReturnVoid(16, data);
  }
}

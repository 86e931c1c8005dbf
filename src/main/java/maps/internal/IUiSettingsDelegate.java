/*
 * Declares on/off toggles for the map's controls and gestures, each a single Binder call taking a
 * boolean. UiSettingsDelegateProxy encodes every toggle as an int, 1 or 0, under its own
 * transaction code.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IUiSettingsDelegate extends IInterface {
  void setCompassEnabled(boolean enabled) throws RemoteException;
  void setRotateGesturesEnabled(boolean enabled) throws RemoteException;
  void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;
  void setScrollGesturesEnabled(boolean enabled) throws RemoteException;
  void setTiltGesturesEnabled(boolean enabled) throws RemoteException;
  void setMapToolbarEnabled(boolean enabled) throws RemoteException;
  void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;
  void setZoomControlsEnabled(boolean enabled) throws RemoteException;
  void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
  /**
   * One call covering all gestures, alongside the separate per-gesture toggles above.
   */
  void setAllGesturesEnabled(boolean enabled) throws RemoteException;
}

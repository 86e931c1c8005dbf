/*
 * Creates a fragment's remote map delegate once a host activity and a ready callback are both
 * known. getMapAsync stores the callback and tries initializeMap; if activity is still null then,
 * initializeMap has to be called again after activity is set. Once the delegate exists it is
 * handed to the callback, and the calls queued in pendingCalls are replayed onto it.
 */
package maps.delegate;

import android.app.Activity;
import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import maps.internal.IMapFragmentDelegate;
import maps.internal.MapFragmentDelegate;
import com.google.android.gms.maps.MapsInitializer;
import maps.model.MapException;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;
import maps.stubs.OnMapReadyStub;
import play.api.error.ServiceException;

@VisibleForTesting
public final class FragmentLifecycleDelegate extends RemoteCreator {

	public final Fragment fragment;
	/**
	 * Raw list of AtomicProvider actions waiting for the delegate; replayed in insertion order and
	 * then emptied.
	 */
	public final ArrayList pendingCalls = new ArrayList();
	public Activity activity;
	public OnMapReadyStub mapCallback;

	@VisibleForTesting
	public FragmentLifecycleDelegate(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void getMapAsync(OnMapReadyStub onMapReadyStub) {
		this.mapCallback = onMapReadyStub;
		initializeMap();
	}

	public final void initializeMap() {
		// Without activity or callback there is nothing to build with, and a non-null delegate
		// means creation already happened, so repeated calls do nothing.
		if (activity != null && mapCallback != null && this.delegate == null) {
			try {
				// ResultsState initialization runs under the class lock, so two callers never run
				// it at the same time.
				synchronized (ResultsState.class) {
					ResultsState.initialize(activity);
				}
				MapFragmentDelegate mapFragmentDelegate = MapsInitializer.getInstance(this.activity);
				Activity hostActivity = this.activity;
				IMapFragmentDelegate fragmentDelegate = mapFragmentDelegate.getMapFragmentDelegate(new ObjectWrapper<Activity>(hostActivity));

				// The callback receives the SingleLiveEvent pairing the fragment with the remote
				// delegate before any queued call is replayed.
				mapCallback.onDelegateCreated(new SingleLiveEvent(fragment, fragmentDelegate));


				for (AtomicProvider provider : (ArrayList<AtomicProvider>) pendingCalls) {
					((SingleLiveEvent) this.delegate).dispatch(provider);
				}

				pendingCalls.clear();
			} catch (RemoteException e) {
				// RemoteException is rethrown as the unchecked MapException; a ServiceException is
				// caught and ignored, which leaves pendingCalls uncleared.
				throw new MapException(e);
			} catch (ServiceException e) {
				;
			}
		}
	}

}

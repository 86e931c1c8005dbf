package app.lifecycle3;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.actions.Action;
import app.events.LifecycleEvent;
import app.legacy.LegacyEndpoint;
import app.points.DataPoint;

/**
 * An action that records a start point, an end point, a parent action and its lifecycle events.
 *
 * @param <T> the {@link Enum} type of the action's lifecycle events.
 */
public interface LifecycleAction<T extends Enum<T>> {
  void addLifecycleEvent(LifecycleEvent<T> lifecycleEvent);

  DataPoint getEndPoint();

  /**
   * Returned as an AtomicBoolean rather than a boolean so callers can test and set it atomically.
   */
  AtomicBoolean getRunningFlag();

  /**
   * Only the end point has a setter, so it can be set after creation.
   */
  void setEndPoint(DataPoint endPoint);

  DataPoint getStartPoint();

  @Deprecated
  LegacyEndpoint getDeprecatedEndpoint();

  String getName();

  Action getParentAction();

  HashMap getEvents();
}

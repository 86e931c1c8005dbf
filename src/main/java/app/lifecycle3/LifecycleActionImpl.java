/*
 * Holds one named action's state: the start point, parent action and legacy endpoint copied from a
 * Builder at construction, an end point set later, a running flag, and a map of lifecycle events.
 * addLifecycleEvent turns each event into a DataPoint of its time and data, keyed by its event
 * type. The getters return the fields themselves, and toString prints every field except the
 * running flag and the legacy endpoint.
 */
package app.lifecycle3;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.actions.Action;
import app.events.LifecycleEvent;
import app.legacy.LegacyEndpoint;
import app.points.DataPoint;

/**
 * Default {@link LifecycleAction}, built from a {@link Builder}. Each added lifecycle event is kept
 * as a {@link DataPoint}.
 */
public final class LifecycleActionImpl<T extends Enum<T>> implements LifecycleAction<T> {
  /**
   * Raw map from event type to DataPoint. getEvents hands out this same instance, so callers see
   * later additions and can change its contents.
   */
  public final HashMap events;
  /**
   * Starts false for each instance; callers read and change it through getRunningFlag.
   */
  public final AtomicBoolean runningFlag;
  public final String name;
  @Deprecated
  public final LegacyEndpoint deprecatedEndpoint;
  public final DataPoint startPoint;
  /**
   * The only non-final field. The Builder has no end point, so this stays null after construction
   * until setEndPoint is called.
   */
  public DataPoint endPoint;
  public final Action parentAction;

  /**
   * Reads the Builder's four fields once. Later changes to the Builder do not reach this object,
   * and Builder fields left null stay null here.
   */
  public LifecycleActionImpl(Builder builder) {
    events = new HashMap<>();
    runningFlag = new AtomicBoolean(false);
    name = builder.name;
    startPoint = builder.startPoint;
    parentAction = builder.parentAction;
    deprecatedEndpoint = builder.deprecatedEndpoint;
  }

  @Override
  public AtomicBoolean getRunningFlag() {
    return runningFlag;
  }

  @Override
  public void setEndPoint(DataPoint endPoint) {
    this.endPoint = endPoint;
  }

  @Override
  public DataPoint getStartPoint() {
    return startPoint;
  }

  @Override
  @Deprecated
  public LegacyEndpoint getDeprecatedEndpoint() {
    return deprecatedEndpoint;
  }

  @Override
  public HashMap getEvents() {
    return events;
  }

  @Override
  public DataPoint getEndPoint() {
    return endPoint;
  }

  @Override
  public Action getParentAction() {
    return parentAction;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void addLifecycleEvent(LifecycleEvent<T> lifecycleEvent) {
    // A second event with the same eventType replaces the earlier DataPoint, so the map keeps only
    // the latest entry for each type.
    events.put(
        lifecycleEvent.eventType,
        new DataPoint(lifecycleEvent.time, lifecycleEvent.data));
  }

  @Override
  public String toString() {
    return "LifecycleActionImpl{"
        + "name='" + name + '\''
        + ", startPoint=" + startPoint
        + ", endPoint=" + endPoint
        + ", parentAction=" + parentAction
        + ", lifecycleEvents=" + events
        + '}';
  }

  /**
   * Mutable holder with public fields and no build method: set its fields, then pass it to the
   * LifecycleActionImpl constructor.
   */
  public static final class Builder {
    public String name;
    @Deprecated
    public LegacyEndpoint deprecatedEndpoint;
    public DataPoint startPoint;
    public Action parentAction;
  }
}

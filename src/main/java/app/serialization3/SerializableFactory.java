package app.serialization3;

import java.io.Serializable;

import actions.SuspendAction;

import kotlin.coroutines.Continuation;

/**
 * Builds a Serializable from the payload string; the caller passes the completion along with the
 * call.
 */
public interface SerializableFactory extends SuspendAction {

   /**
    * A suspending call (as SuspendAction.execute): the JVM form of a suspend function returns Object.
    * @return an instance of Serializable class (or the suspension marker while it is being made).
    */
   Object create(String payload, Continuation completion);

}

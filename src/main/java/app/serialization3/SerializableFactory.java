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
    * @return an instance of Serializable class.
    */
   Serializable create(String payload, Continuation completion);

}

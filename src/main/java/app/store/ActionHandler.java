/*
 * Handles a StoreAction as a suspending call that resumes with Unit.
 */
package app.store;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ActionHandler {
   Object handle(StoreAction action, Continuation<? super Unit> continuation);
}

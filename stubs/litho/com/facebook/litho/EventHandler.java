// Stand-in for Litho's EventHandler (com.facebook.litho:litho-core): an event id plus the params
// bound when the handler was made, dispatched to the component that made it.
package com.facebook.litho;

public class EventHandler<E> {
  public final int id;
  public final Object[] params;
  public HasEventDispatcher mHasEventDispatcher;

  EventHandler(HasEventDispatcher dispatcher, int id, Object[] params) {
    this.mHasEventDispatcher = dispatcher;
    this.id = id;
    this.params = params;
  }

  public void dispatchEvent(E event) {
    if (mHasEventDispatcher != null) {
      mHasEventDispatcher.dispatchOnEvent(this, event);
    }
  }
}

// Stand-in for Litho's HasEventDispatcher (com.facebook.litho:litho-core): what an EventHandler
// hands its events to (the component that created the handler).
package com.facebook.litho;

public interface HasEventDispatcher {
  Object dispatchOnEvent(EventHandler<?> eventHandler, Object eventState);
}

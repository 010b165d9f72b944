// Stand-in for Litho's ComponentLifecycle (com.facebook.litho:litho-core): the hooks a generated
// component overrides. LithoView calls them while it lays out and mounts a tree.
package com.facebook.litho;

import android.content.Context;

public abstract class ComponentLifecycle {

  /** What a mount spec puts on screen; NONE for layout specs. */
  public enum MountType {
    NONE,
    VIEW
  }

  protected Component onCreateLayout(ComponentContext c) {
    return null;
  }

  /** Handles the error handler every component has; generated subclasses route their own ids. */
  public Object dispatchOnEvent(EventHandler<?> eventHandler, Object eventState) {
    if (eventHandler.id == Component.ERROR_EVENT_ID) {
      dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
    }
    return null;
  }

  /** No spec in the tree handles errors, so an error reaching a component is thrown on. */
  protected void dispatchErrorEvent(ComponentContext c, ErrorEvent errorEvent) {
    Exception e = errorEvent.exception;
    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
  }

  protected MountType getMountType() {
    return MountType.NONE;
  }

  protected Object onCreateMountContent(Context c) {
    return null;
  }

  protected void onMount(ComponentContext c, Object content) {}

  protected void onUnmount(ComponentContext c, Object content) {}

  /** How many mount contents of this type a LithoView keeps for reuse; 0 keeps none. */
  protected int poolSize() {
    return 0;
  }

  protected boolean canPreallocate() {
    return false;
  }

  protected boolean isPureRender() {
    return false;
  }

  protected boolean callsShouldUpdateOnMount() {
    return false;
  }

  protected boolean shouldUpdate(Component previous, Component next) {
    return true;
  }

  public boolean isEquivalentTo(Component other) {
    return this == other;
  }

  protected boolean hasState() {
    return false;
  }

  protected void createInitialState(ComponentContext c) {}

  protected void transferState(StateContainer previous, StateContainer next) {}

  protected StateContainer getStateContainer() {
    return null;
  }
}

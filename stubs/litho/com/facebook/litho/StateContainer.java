// Stand-in for Litho's StateContainer (com.facebook.litho:litho-core): a component's state values;
// queued StateUpdates are applied to it before the next layout.
package com.facebook.litho;

public abstract class StateContainer {

  public abstract void applyStateUpdate(StateUpdate stateUpdate);

  public static final class StateUpdate {
    public final int type;
    public final Object[] params;

    public StateUpdate(int type, Object... params) {
      this.type = type;
      this.params = params;
    }
  }
}

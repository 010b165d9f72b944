// Stand-in for Litho's ComponentContext (com.facebook.litho:litho-core): the Android context, and
// inside a laid-out tree also the component it is scoped to, so state updates reach that component.
package com.facebook.litho;

import android.content.Context;
import android.content.ContextWrapper;

public class ComponentContext extends ContextWrapper {
  final LithoView mLithoView;
  final Component mScope;
  final String mGlobalKey;

  public ComponentContext(Context context) {
    this(context, null, null, null);
  }

  ComponentContext(Context context, LithoView lithoView, Component scope, String globalKey) {
    super(context instanceof ComponentContext
        ? ((ComponentContext) context).getAndroidContext() : context);
    mLithoView = lithoView;
    mScope = scope;
    mGlobalKey = globalKey;
  }

  public Context getAndroidContext() {
    return getBaseContext();
  }

  public Component getComponentScope() {
    return mScope;
  }

  /** Applies the update to the scoped component's state and lays the tree out again now. */
  public void updateStateSync(StateContainer.StateUpdate stateUpdate, String attribution) {
    if (mLithoView != null && mScope != null) {
      mLithoView.updateState(mGlobalKey, stateUpdate, false);
    }
  }

  /** As updateStateSync, but the new layout runs from the main looper. */
  public void updateStateAsync(StateContainer.StateUpdate stateUpdate, String attribution) {
    if (mLithoView != null && mScope != null) {
      mLithoView.updateState(mGlobalKey, stateUpdate, true);
    }
  }
}

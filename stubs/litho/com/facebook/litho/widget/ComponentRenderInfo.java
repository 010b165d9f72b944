// Stand-in for Litho's ComponentRenderInfo (com.facebook.litho:litho-widget): one item of a
// RecyclerBinder, the component it renders.
package com.facebook.litho.widget;

import com.facebook.litho.Component;

public class ComponentRenderInfo {
  private final Component mComponent;

  private ComponentRenderInfo(Component component) {
    mComponent = component;
  }

  public static Builder create() {
    return new Builder();
  }

  public Component getComponent() {
    return mComponent;
  }

  public static class Builder {
    private Component mComponent;

    public Builder component(Component component) {
      mComponent = component;
      return this;
    }

    public ComponentRenderInfo build() {
      return new ComponentRenderInfo(mComponent);
    }
  }
}

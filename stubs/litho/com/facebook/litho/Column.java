// Stand-in for Litho's Column (com.facebook.litho:litho-core): a flexbox container laying its
// children out vertically; mounted as a ComponentHost view.
package com.facebook.litho;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaJustify;

public final class Column extends Component {
  final FlexSpec mFlex = new FlexSpec(false);

  private Column() {
    super("Column");
  }

  public static Builder create(ComponentContext c) {
    return create(c, 0, 0);
  }

  public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
    Builder builder = new Builder();
    builder.init(c, defStyleAttr, defStyleRes, new Column());
    return builder;
  }

  public static final class Builder extends Component.Builder<Builder> {
    private Column mColumn;

    @Override
    protected void init(ComponentContext c, int defStyleAttr, int defStyleRes, Component component) {
      super.init(c, defStyleAttr, defStyleRes, component);
      mColumn = (Column) component;
    }

    public Builder child(Component child) {
      if (child != null) {
        mColumn.mFlex.children.add(child);
      }
      return this;
    }

    public Builder child(Component.Builder<?> child) {
      return child == null ? this : child(child.build());
    }

    public Builder alignItems(YogaAlign alignItems) {
      mColumn.mFlex.alignItems = alignItems;
      return this;
    }

    public Builder alignContent(YogaAlign alignContent) {
      mColumn.mFlex.alignContent = alignContent;
      return this;
    }

    public Builder justifyContent(YogaJustify justifyContent) {
      mColumn.mFlex.justifyContent = justifyContent;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Column build() {
      return mColumn;
    }
  }
}

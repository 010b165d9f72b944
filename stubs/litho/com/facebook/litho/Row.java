// Stand-in for Litho's Row (com.facebook.litho:litho-core): a flexbox container laying its
// children out horizontally; mounted as a ComponentHost view.
package com.facebook.litho;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaJustify;

public final class Row extends Component {
  final FlexSpec mFlex = new FlexSpec(true);

  private Row() {
    super("Row");
  }

  public static Builder create(ComponentContext c) {
    return create(c, 0, 0);
  }

  public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
    Builder builder = new Builder();
    builder.init(c, defStyleAttr, defStyleRes, new Row());
    return builder;
  }

  public static final class Builder extends Component.Builder<Builder> {
    private Row mRow;

    @Override
    protected void init(ComponentContext c, int defStyleAttr, int defStyleRes, Component component) {
      super.init(c, defStyleAttr, defStyleRes, component);
      mRow = (Row) component;
    }

    public Builder child(Component child) {
      if (child != null) {
        mRow.mFlex.children.add(child);
      }
      return this;
    }

    public Builder child(Component.Builder<?> child) {
      return child == null ? this : child(child.build());
    }

    public Builder alignItems(YogaAlign alignItems) {
      mRow.mFlex.alignItems = alignItems;
      return this;
    }

    public Builder alignContent(YogaAlign alignContent) {
      mRow.mFlex.alignContent = alignContent;
      return this;
    }

    public Builder justifyContent(YogaJustify justifyContent) {
      mRow.mFlex.justifyContent = justifyContent;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Row build() {
      return mRow;
    }
  }
}

// Stand-in for Litho's Card (com.facebook.litho:litho-widget): lays its content out in a column on
// a white background with rounded corners.
package com.facebook.litho.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

public final class Card extends Component {
  private Component mContent;
  private float mCornerRadiusPx;

  private Card() {
    super("Card");
  }

  public static Builder create(ComponentContext c) {
    return new Builder(c, new Card());
  }

  /**
   * Only a white rounded background is drawn here; Litho's Card also draws a shadow around its
   * content.
   */
  @Override
  protected Component onCreateLayout(ComponentContext c) {
    GradientDrawable background = new GradientDrawable();
    background.setColor(Color.WHITE);
    background.setCornerRadius(mCornerRadiusPx);
    return Column.create(c).background(background).child(mContent).build();
  }

  public static final class Builder extends Component.Builder<Builder> {
    private final ComponentContext mContext;
    private final Card mCard;

    Builder(ComponentContext c, Card card) {
      init(c, 0, 0, card);
      mContext = c;
      mCard = card;
    }

    public Builder content(Component content) {
      mCard.mContent = content;
      return this;
    }

    public Builder content(Component.Builder<?> content) {
      return content(content.build());
    }

    public Builder cornerRadiusDip(float radius) {
      mCard.mCornerRadiusPx = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, radius, mContext.getResources().getDisplayMetrics());
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Card build() {
      return mCard;
    }
  }
}

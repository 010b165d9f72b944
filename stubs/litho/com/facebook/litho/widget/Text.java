// Stand-in for Litho's Text (com.facebook.litho:litho-widget): mounts a TextView with the props set.
package com.facebook.litho.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

public final class Text extends Component {
  private CharSequence mText;
  private float mTextSizePx = Float.NaN;
  private Typeface mTypeface;
  private int mTextStyle = Typeface.NORMAL;
  private Integer mTextColor;
  private VerticalGravity mVerticalGravity = VerticalGravity.TOP;
  private Layout.Alignment mAlignment;
  private TextUtils.TruncateAt mEllipsize;
  private int mMaxLines = Integer.MAX_VALUE;
  private int mMinLines;
  private boolean mSingleLine;
  private boolean mIncludeFontPadding = true;

  private Text() {
    super("Text");
  }

  public static Builder create(ComponentContext c) {
    return new Builder(c, new Text());
  }

  @Override
  protected MountType getMountType() {
    return MountType.VIEW;
  }

  @Override
  protected Object onCreateMountContent(Context c) {
    return new TextView(c);
  }

  @Override
  protected void onMount(ComponentContext c, Object content) {
    TextView view = (TextView) content;
    view.setText(mText);
    if (!Float.isNaN(mTextSizePx)) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
    }
    if (mTypeface != null || mTextStyle != Typeface.NORMAL) {
      view.setTypeface(mTypeface, mTextStyle);
    }
    if (mTextColor != null) {
      view.setTextColor(mTextColor);
    }
    view.setIncludeFontPadding(mIncludeFontPadding);
    if (mSingleLine) {
      view.setSingleLine(true);
    } else {
      view.setMaxLines(mMaxLines);
    }
    if (mMinLines > 0) {
      view.setMinLines(mMinLines);
    }
    view.setEllipsize(mEllipsize);
    int horizontal = Gravity.START;
    if (mAlignment != null) {
      switch (mAlignment.name()) {
        case "ALIGN_CENTER":
          horizontal = Gravity.CENTER_HORIZONTAL;
          break;
        case "ALIGN_OPPOSITE":
          horizontal = Gravity.END;
          break;
        case "ALIGN_LEFT":
          horizontal = Gravity.LEFT;
          break;
        case "ALIGN_RIGHT":
          horizontal = Gravity.RIGHT;
          break;
        default:
          break;
      }
    }
    int vertical = mVerticalGravity == VerticalGravity.CENTER ? Gravity.CENTER_VERTICAL
        : mVerticalGravity == VerticalGravity.BOTTOM ? Gravity.BOTTOM : Gravity.TOP;
    view.setGravity(horizontal | vertical);
  }

  public static final class Builder extends Component.Builder<Builder> {
    private final ComponentContext mContext;
    private final Text mText;

    Builder(ComponentContext c, Text text) {
      init(c, 0, 0, text);
      mContext = c;
      mText = text;
    }

    public Builder text(CharSequence text) {
      mText.mText = text;
      return this;
    }

    public Builder textSizeSp(float size) {
      mText.mTextSizePx = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_SP, size, mContext.getResources().getDisplayMetrics());
      return this;
    }

    public Builder textSizeDip(float size) {
      mText.mTextSizePx = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, size, mContext.getResources().getDisplayMetrics());
      return this;
    }

    public Builder typeface(Typeface typeface) {
      mText.mTypeface = typeface;
      return this;
    }

    public Builder textStyle(int textStyle) {
      mText.mTextStyle = textStyle;
      return this;
    }

    public Builder textColor(int color) {
      mText.mTextColor = color;
      return this;
    }

    public Builder textColorRes(int resId) {
      return textColor(mContext.getColor(resId));
    }

    public Builder verticalGravity(VerticalGravity verticalGravity) {
      mText.mVerticalGravity = verticalGravity;
      return this;
    }

    public Builder textAlignment(Layout.Alignment alignment) {
      mText.mAlignment = alignment;
      return this;
    }

    public Builder ellipsize(TextUtils.TruncateAt ellipsize) {
      mText.mEllipsize = ellipsize;
      return this;
    }

    public Builder maxLines(int maxLines) {
      mText.mMaxLines = maxLines;
      return this;
    }

    public Builder minLines(int minLines) {
      mText.mMinLines = minLines;
      return this;
    }

    public Builder isSingleLine(boolean singleLine) {
      mText.mSingleLine = singleLine;
      return this;
    }

    public Builder shouldIncludeFontPadding(boolean include) {
      mText.mIncludeFontPadding = include;
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public Text build() {
      return mText;
    }
  }
}

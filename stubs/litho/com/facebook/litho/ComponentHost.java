// Stand-in for Litho's ComponentHost (com.facebook.litho:litho-core): the view a Column or Row
// mounts as. It lays its children out as a single-line flexbox: sizes in px or percent, margins,
// justifyContent, alignItems/alignSelf (stretch by default), aspect ratio and absolute positions.
package com.facebook.litho;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

final class ComponentHost extends ViewGroup {
  private static final int UNBOUNDED = -1;

  private final FlexSpec mFlex;

  ComponentHost(Context context, FlexSpec flex) {
    super(context);
    mFlex = flex;
  }

  static final class LayoutParams extends ViewGroup.MarginLayoutParams {
    final CommonProps props;

    LayoutParams(CommonProps props) {
      super(WRAP_CONTENT, WRAP_CONTENT);
      this.props = props;
      setMargins(
          CommonProps.edgePx(props.margin, YogaEdge.LEFT),
          CommonProps.edgePx(props.margin, YogaEdge.TOP),
          CommonProps.edgePx(props.margin, YogaEdge.RIGHT),
          CommonProps.edgePx(props.margin, YogaEdge.BOTTOM));
    }
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(new CommonProps());
  }

  /** The spec for one dimension of a child from its size, the space it has and its margins. */
  static int childSpec(float px, float percent, int available, int margins, boolean stretch) {
    if (!Float.isNaN(px)) {
      return exactly(Math.round(px));
    }
    if (!Float.isNaN(percent) && available != UNBOUNDED) {
      return exactly(Math.round(available * percent / 100f));
    }
    if (available == UNBOUNDED) {
      return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }
    int space = Math.max(0, available - margins);
    return MeasureSpec.makeMeasureSpec(space, stretch ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
  }

  static int exactly(int size) {
    return MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
  }

  static int available(int spec, int padding) {
    return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED
        ? UNBOUNDED : Math.max(0, MeasureSpec.getSize(spec) - padding);
  }

  /** Measures a child, turning one exact side into the other when it has an aspect ratio. */
  static void measure(View child, CommonProps props, int widthSpec, int heightSpec) {
    float ratio = props.aspectRatio;
    if (!Float.isNaN(ratio) && ratio > 0) {
      boolean exactW = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY;
      boolean exactH = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
      if (exactW && !exactH) {
        heightSpec = exactly(Math.round(MeasureSpec.getSize(widthSpec) / ratio));
      } else if (exactH && !exactW) {
        widthSpec = exactly(Math.round(MeasureSpec.getSize(heightSpec) * ratio));
      }
    }
    child.measure(widthSpec, heightSpec);
  }

  private YogaAlign alignOf(CommonProps props) {
    YogaAlign align = props.alignSelf;
    if (align == null || align == YogaAlign.AUTO) {
      align = mFlex.alignItems;
    }
    return align == null || align == YogaAlign.AUTO ? YogaAlign.STRETCH : align;
  }

  private boolean definiteMain(CommonProps p, int mainAvail) {
    float px = mFlex.row ? p.width : p.height;
    float pct = mFlex.row ? p.widthPercent : p.heightPercent;
    return !Float.isNaN(px) || (!Float.isNaN(pct) && mainAvail != UNBOUNDED);
  }

  private void measureFlexChild(View child, int mainAvail, int crossAvail, boolean crossExact) {
    LayoutParams lp = (LayoutParams) child.getLayoutParams();
    CommonProps p = lp.props;
    boolean row = mFlex.row;
    int mainMargins = row ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    int crossMargins = row ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
    boolean stretch = crossExact && alignOf(p) == YogaAlign.STRETCH;
    int mainSpec = childSpec(row ? p.width : p.height, row ? p.widthPercent : p.heightPercent,
        mainAvail, mainMargins, false);
    int crossSpec = childSpec(row ? p.height : p.width, row ? p.heightPercent : p.widthPercent,
        crossAvail, crossMargins, stretch);
    measure(child, p, row ? mainSpec : crossSpec, row ? crossSpec : mainSpec);
  }

  private int mainOf(View child) {
    LayoutParams lp = (LayoutParams) child.getLayoutParams();
    return mFlex.row
        ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
        : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
  }

  private int crossOf(View child) {
    LayoutParams lp = (LayoutParams) child.getLayoutParams();
    return mFlex.row
        ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
        : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
  }

  private boolean isFlowChild(View child) {
    return child.getVisibility() != GONE && !((LayoutParams) child.getLayoutParams()).props.isAbsolute();
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    boolean row = mFlex.row;
    int padW = getPaddingLeft() + getPaddingRight();
    int padH = getPaddingTop() + getPaddingBottom();
    int mainSpec = row ? widthSpec : heightSpec;
    int crossSpec = row ? heightSpec : widthSpec;
    int mainAvail = available(mainSpec, row ? padW : padH);
    int crossAvail = available(crossSpec, row ? padH : padW);
    boolean crossExact = MeasureSpec.getMode(crossSpec) == MeasureSpec.EXACTLY;
    int count = getChildCount();

    // Children with a definite main size first, then the others in order in the space left.
    int used = 0;
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (isFlowChild(child) && definiteMain(((LayoutParams) child.getLayoutParams()).props, mainAvail)) {
        measureFlexChild(child, mainAvail, crossAvail, crossExact);
        used += mainOf(child);
      }
    }
    int maxCross = 0;
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (!isFlowChild(child)) continue;
      if (!definiteMain(((LayoutParams) child.getLayoutParams()).props, mainAvail)) {
        // Each child without a definite main size is measured in whatever the children before it
        // left, so an early auto child can take all the space and leave later ones zero; Yoga
        // instead sizes each from the whole line and settles overflow with flexShrink, a value
        // this class never reads.
        int left = mainAvail == UNBOUNDED ? UNBOUNDED : Math.max(0, mainAvail - used);
        measureFlexChild(child, left, crossAvail, crossExact);
        used += mainOf(child);
      }
      maxCross = Math.max(maxCross, crossOf(child));
    }

    int crossSize = crossExact ? crossAvail
        : crossAvail == UNBOUNDED ? maxCross : Math.min(maxCross, crossAvail);
    if (!crossExact) {
      // Stretched children take the cross size the container ends up with.
      for (int i = 0; i < count; i++) {
        View child = getChildAt(i);
        if (!isFlowChild(child)) continue;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        CommonProps p = lp.props;
        boolean autoCross = row
            ? Float.isNaN(p.height) && Float.isNaN(p.heightPercent)
            : Float.isNaN(p.width) && Float.isNaN(p.widthPercent);
        if (autoCross && alignOf(p) == YogaAlign.STRETCH && crossOf(child) != crossSize) {
          int crossMargins = crossOf(child) - (row ? child.getMeasuredHeight() : child.getMeasuredWidth());
          int main = exactly(row ? child.getMeasuredWidth() : child.getMeasuredHeight());
          int cross = exactly(crossSize - crossMargins);
          child.measure(row ? main : cross, row ? cross : main);
        }
      }
    }
    int mainMode = MeasureSpec.getMode(mainSpec);
    int mainSize = mainMode == MeasureSpec.EXACTLY ? mainAvail
        : mainMode == MeasureSpec.AT_MOST ? Math.min(used, mainAvail) : used;
    int width = (row ? mainSize : crossSize) + padW;
    int height = (row ? crossSize : mainSize) + padH;
    setMeasuredDimension(width, height);

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE && !isFlowChild(child)) {
        measureAbsolute(child, width, height);
      }
    }
  }

  private static float inset(CommonProps p, YogaEdge edge, int size) {
    float px = CommonProps.edge(p.position, edge);
    if (!Float.isNaN(px)) return px;
    float pct = CommonProps.edge(p.positionPercent, edge);
    return Float.isNaN(pct) ? Float.NaN : size * pct / 100f;
  }

  private static int absoluteSpec(float px, float pct, int size, float start, float end, int margins) {
    if (Float.isNaN(px) && Float.isNaN(pct) && !Float.isNaN(start) && !Float.isNaN(end)) {
      return exactly(Math.round(size - start - end) - margins);
    }
    return childSpec(px, pct, size, margins, false);
  }

  private void measureAbsolute(View child, int width, int height) {
    LayoutParams lp = (LayoutParams) child.getLayoutParams();
    CommonProps p = lp.props;
    int widthSpec = absoluteSpec(p.width, p.widthPercent, width, inset(p, YogaEdge.LEFT, width),
        inset(p, YogaEdge.RIGHT, width), lp.leftMargin + lp.rightMargin);
    int heightSpec = absoluteSpec(p.height, p.heightPercent, height, inset(p, YogaEdge.TOP, height),
        inset(p, YogaEdge.BOTTOM, height), lp.topMargin + lp.bottomMargin);
    measure(child, p, widthSpec, heightSpec);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    boolean row = mFlex.row;
    int width = r - l;
    int height = b - t;
    int mainStart = row ? getPaddingLeft() : getPaddingTop();
    int innerMain = (row ? width - getPaddingRight() : height - getPaddingBottom()) - mainStart;
    int crossStart = row ? getPaddingTop() : getPaddingLeft();
    int innerCross = (row ? height - getPaddingBottom() : width - getPaddingRight()) - crossStart;

    int total = 0;
    int flowCount = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (isFlowChild(child)) {
        total += mainOf(child);
        flowCount++;
      }
    }
    float free = innerMain - total;
    float offset = 0;
    float gap = 0;
    switch (mFlex.justifyContent) {
      case CENTER:
        offset = free / 2;
        break;
      case FLEX_END:
        offset = free;
        break;
      case SPACE_BETWEEN:
        gap = flowCount > 1 ? Math.max(0, free) / (flowCount - 1) : 0;
        break;
      case SPACE_AROUND:
        gap = Math.max(0, free) / Math.max(1, flowCount);
        offset = gap / 2;
        break;
      case SPACE_EVENLY:
        gap = Math.max(0, free) / (flowCount + 1);
        offset = gap;
        break;
      default:
        break;
    }

    // Rows always run left to right from the left padding, whatever the layout direction, whereas
    // Yoga reverses a row in a right-to-left layout.
    float pos = mainStart + offset;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) continue;
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      CommonProps p = lp.props;
      int cw = child.getMeasuredWidth();
      int ch = child.getMeasuredHeight();
      if (p.isAbsolute()) {
        float left = inset(p, YogaEdge.LEFT, width);
        float right = inset(p, YogaEdge.RIGHT, width);
        float top = inset(p, YogaEdge.TOP, height);
        float bottom = inset(p, YogaEdge.BOTTOM, height);
        int x = !Float.isNaN(left) ? Math.round(left) + lp.leftMargin
            : !Float.isNaN(right) ? Math.round(width - right) - lp.rightMargin - cw
            : getPaddingLeft() + lp.leftMargin;
        int y = !Float.isNaN(top) ? Math.round(top) + lp.topMargin
            : !Float.isNaN(bottom) ? Math.round(height - bottom) - lp.bottomMargin - ch
            : getPaddingTop() + lp.topMargin;
        child.layout(x, y, x + cw, y + ch);
        continue;
      }
      int mainMargin0 = row ? lp.leftMargin : lp.topMargin;
      int crossMargin0 = row ? lp.topMargin : lp.leftMargin;
      int childMain = row ? cw : ch;
      int childCross = row ? ch : cw;
      int crossSpace = innerCross - (crossOf(child) - childCross);
      int cross = crossStart + crossMargin0;
      YogaAlign align = alignOf(p);
      // Only CENTER and FLEX_END move a child off the cross-axis start; BASELINE and any other
      // value land at the start, whereas Yoga lines BASELINE children up on their baselines.
      if (align == YogaAlign.CENTER) {
        cross += (crossSpace - childCross) / 2;
      } else if (align == YogaAlign.FLEX_END) {
        cross += crossSpace - childCross;
      }
      int main = Math.round(pos) + mainMargin0;
      int x = (row ? main : cross) + relativeOffset(p, YogaEdge.LEFT, YogaEdge.RIGHT, width);
      int y = (row ? cross : main) + relativeOffset(p, YogaEdge.TOP, YogaEdge.BOTTOM, height);
      child.layout(x, y, x + cw, y + ch);
      pos += mainOf(child) + gap;
    }
  }

  private static int relativeOffset(CommonProps p, YogaEdge start, YogaEdge end, int size) {
    float s = inset(p, start, size);
    if (!Float.isNaN(s)) return Math.round(s);
    float e = inset(p, end, size);
    return Float.isNaN(e) ? 0 : -Math.round(e);
  }
}

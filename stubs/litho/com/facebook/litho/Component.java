// Stand-in for Litho's Component (com.facebook.litho:litho-core): a node of the UI tree built by a
// generated builder; LithoView lays the tree out and mounts it as Android views.
package com.facebook.litho;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaPositionType;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Component extends ComponentLifecycle implements HasEventDispatcher, Cloneable {

  /** Id of the error handler every component answers to. */
  static final int ERROR_EVENT_ID = -1048037474;

  private static final AtomicInteger sIdGenerator = new AtomicInteger();

  private final String mSimpleName;
  private int mId = sIdGenerator.incrementAndGet();
  CommonProps mCommonProps;

  protected Component(String simpleName) {
    mSimpleName = simpleName;
  }

  public String getSimpleName() {
    return mSimpleName;
  }

  public int getId() {
    return mId;
  }

  public Component makeShallowCopy() {
    try {
      Component copy = (Component) clone();
      // Each copy gets a fresh id here, whereas Litho's makeShallowCopy keeps the original's id
      // and only makeShallowCopyWithNewId draws a new one.
      copy.mId = sIdGenerator.incrementAndGet();
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  /** A handler whose events go to the component the context is scoped to. */
  public static <E> EventHandler<E> newEventHandler(ComponentContext c, int id, Object[] params) {
    return new EventHandler<>(c == null ? null : c.getComponentScope(), id, params);
  }

  CommonProps commonProps() {
    if (mCommonProps == null) {
      mCommonProps = new CommonProps();
    }
    return mCommonProps;
  }

  public abstract static class Builder<T extends Builder<T>> {
    private ComponentContext mBuilderContext;
    private Component mBuilderComponent;

    protected void init(
        ComponentContext c, int defStyleAttr, int defStyleRes, Component component) {
      mBuilderContext = c;
      mBuilderComponent = component;
    }

    public abstract T getThis();

    public abstract Component build();

    /** Throws naming every required prop whose bit is unset. */
    public static void checkArgs(int requiredArgsCount, BitSet required, String[] requiredPropsNames) {
      if (required != null && required.nextClearBit(0) < requiredArgsCount) {
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < requiredArgsCount; i++) {
          if (!required.get(i)) {
            missing.add(requiredPropsNames[i]);
          }
        }
        throw new IllegalStateException(
            "The following props are not marked as optional and were not supplied: " + missing);
      }
    }

    private CommonProps props() {
      return mBuilderComponent.commonProps();
    }

    private float dip(float dip) {
      Resources res = mBuilderContext.getResources();
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res.getDisplayMetrics());
    }

    public T widthPx(int width) {
      props().width = width;
      return getThis();
    }

    public T heightPx(int height) {
      props().height = height;
      return getThis();
    }

    public T widthDip(float width) {
      props().width = dip(width);
      return getThis();
    }

    public T heightDip(float height) {
      props().height = dip(height);
      return getThis();
    }

    public T widthPercent(float percent) {
      props().widthPercent = percent;
      return getThis();
    }

    public T heightPercent(float percent) {
      props().heightPercent = percent;
      return getThis();
    }

    public T aspectRatio(float aspectRatio) {
      props().aspectRatio = aspectRatio;
      return getThis();
    }

    public T flexShrink(float flexShrink) {
      props().flexShrink = flexShrink;
      return getThis();
    }

    public T alignSelf(YogaAlign alignSelf) {
      props().alignSelf = alignSelf;
      return getThis();
    }

    public T marginDip(YogaEdge edge, float margin) {
      props().margin[edge.intValue()] = dip(margin);
      return getThis();
    }

    public T paddingDip(YogaEdge edge, float padding) {
      props().padding[edge.intValue()] = dip(padding);
      return getThis();
    }

    public T positionType(YogaPositionType positionType) {
      props().positionType = positionType;
      return getThis();
    }

    public T positionDip(YogaEdge edge, float position) {
      props().position[edge.intValue()] = dip(position);
      return getThis();
    }

    public T positionPercent(YogaEdge edge, float percent) {
      props().positionPercent[edge.intValue()] = percent;
      return getThis();
    }

    public T background(Drawable background) {
      props().background = background;
      props().backgroundRes = 0;
      return getThis();
    }

    public T backgroundColor(int color) {
      return background(new ColorDrawable(color));
    }

    public T backgroundRes(int resId) {
      props().background = null;
      props().backgroundRes = resId;
      return getThis();
    }

    public T foregroundRes(int resId) {
      props().foregroundRes = resId;
      return getThis();
    }

    public T clickHandler(EventHandler<ClickEvent> clickHandler) {
      props().clickHandler = clickHandler;
      return getThis();
    }
  }
}

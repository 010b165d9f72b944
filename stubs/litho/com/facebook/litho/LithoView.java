// Stand-in for Litho's LithoView (com.facebook.litho:litho-core): the view a component tree is
// laid out and mounted into. Column/Row become ComponentHost views, mount specs their own views;
// clicks go to the click handler's component, state updates lay the tree out again and remount.
package com.facebook.litho;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.core.content.ContextCompat;
import com.facebook.yoga.YogaEdge;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LithoView extends ViewGroup {

  private static final class MountItem {
    final Component component;
    final ComponentContext context;
    final Object content;

    MountItem(Component component, ComponentContext context, Object content) {
      this.component = component;
      this.context = context;
      this.content = content;
    }
  }

  private final Handler mMainHandler = new Handler(Looper.getMainLooper());
  private final Map<String, StateContainer> mStates = new HashMap<>();
  private final Map<String, List<StateContainer.StateUpdate>> mPendingUpdates = new HashMap<>();
  private final List<MountItem> mMounted = new ArrayList<>();
  private final Map<Class<?>, ArrayDeque<MountItem>> mPool = new HashMap<>();
  private Component mRoot;
  private boolean mLayoutPosted;
  private boolean mMounting;

  private final Runnable mLayoutRunnable = () -> {
    mLayoutPosted = false;
    layoutAndMount();
  };

  public LithoView(Context context) {
    this(context, null);
  }

  public LithoView(Context context, AttributeSet attrs) {
    super(context instanceof ComponentContext
        ? ((ComponentContext) context).getAndroidContext() : context, attrs);
  }

  public static LithoView create(Context context, Component component) {
    LithoView lithoView = new LithoView(context);
    lithoView.setComponent(component);
    return lithoView;
  }

  /** Lays the component out and mounts it now, replacing what was shown. */
  public void setComponent(Component component) {
    if (component != mRoot) {
      mStates.clear();
      mPendingUpdates.clear();
    }
    mRoot = component;
    layoutAndMount();
  }

  /** As setComponent, run from the main looper; the last component given wins. */
  public void setComponentAsync(Component component) {
    // This stub only posts setComponent to the main looper, so the layout still runs on the main
    // thread, while Litho's async setter computes the layout on a background thread.
    mMainHandler.post(() -> setComponent(component));
  }

  void updateState(String globalKey, StateContainer.StateUpdate update, boolean async) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mMainHandler.post(() -> updateState(globalKey, update, true));
      return;
    }
    List<StateContainer.StateUpdate> queue = mPendingUpdates.get(globalKey);
    if (queue == null) {
      queue = new ArrayList<>();
      mPendingUpdates.put(globalKey, queue);
    }
    queue.add(update);
    if (async || mMounting) {
      postLayout();
    } else {
      layoutAndMount();
    }
  }

  private void postLayout() {
    if (!mLayoutPosted) {
      mLayoutPosted = true;
      mMainHandler.post(mLayoutRunnable);
    }
  }

  /**
   * Each pass resolves the whole tree again, unmounts every item and builds every view anew,
   * unlike Litho, which keeps mounted items and mounts only what changed.
   */
  private void layoutAndMount() {
    mMounting = true;
    try {
      Set<String> visited = new HashSet<>();
      InternalNode root = mRoot == null ? null
          : resolve(new ComponentContext(getContext(), this, null, null), mRoot, mRoot.getSimpleName(), visited);
      mStates.keySet().retainAll(visited);
      mPendingUpdates.clear();
      releaseMounted();
      removeAllViews();
      setClickHandler(this, null);
      if (root != null) {
        addView(mount(root), new ComponentHost.LayoutParams(root.props));
        // The root's clicks are taken by the LithoView itself, which the root fills.
        setClickHandler(getChildAt(0), null);
        setClickHandler(this, root.props.clickHandler);
      }
    } finally {
      mMounting = false;
    }
  }

  /** One laid-out component: a Column/Row with children, or a mount spec. */
  private static final class InternalNode {
    final Component component;
    final ComponentContext context;
    final CommonProps props = new CommonProps();
    final List<InternalNode> children = new ArrayList<>();

    InternalNode(Component component, ComponentContext context) {
      this.component = component;
      this.context = context;
    }
  }

  private InternalNode resolve(ComponentContext parent, Component component, String key, Set<String> visited) {
    ComponentContext c = new ComponentContext(parent, this, component, key);
    visited.add(key);
    if (component.hasState()) {
      StateContainer previous = mStates.get(key);
      if (previous == null) {
        component.createInitialState(c);
      } else if (previous != component.getStateContainer()) {
        component.transferState(previous, component.getStateContainer());
      }
      List<StateContainer.StateUpdate> updates = mPendingUpdates.remove(key);
      if (updates != null) {
        for (StateContainer.StateUpdate update : updates) {
          component.getStateContainer().applyStateUpdate(update);
        }
      }
      mStates.put(key, component.getStateContainer());
    }

    InternalNode node;
    FlexSpec flex = FlexSpec.of(component);
    if (flex != null) {
      node = new InternalNode(component, c);
      for (int i = 0; i < flex.children.size(); i++) {
        Component child = flex.children.get(i);
        InternalNode childNode = resolve(c, child, key + "," + i + ":" + child.getSimpleName(), visited);
        if (childNode != null) {
          node.children.add(childNode);
        }
      }
    } else if (component.getMountType() != ComponentLifecycle.MountType.NONE) {
      node = new InternalNode(component, c);
    } else {
      Component layout;
      try {
        layout = component.onCreateLayout(c);
      } catch (RuntimeException e) {
        component.dispatchOnEvent(
            new EventHandler<ErrorEvent>(component, Component.ERROR_EVENT_ID, new Object[] {c}),
            new ErrorEvent(e));
        return null;
      }
      if (layout == null) {
        return null;
      }
      node = resolve(c, layout, key + ">" + layout.getSimpleName(), visited);
      if (node == null) {
        return null;
      }
    }
    node.props.mergeFrom(component.mCommonProps);
    return node;
  }

  private View mount(InternalNode node) {
    View view;
    FlexSpec flex = FlexSpec.of(node.component);
    if (flex != null) {
      ComponentHost host = new ComponentHost(getContext(), flex);
      for (InternalNode child : node.children) {
        host.addView(mount(child), new ComponentHost.LayoutParams(child.props));
      }
      view = host;
    } else {
      Component component = node.component;
      ArrayDeque<MountItem> pool = mPool.get(component.getClass());
      MountItem pooled = pool == null ? null : pool.poll();
      Object content;
      boolean skipMount = false;
      if (pooled != null) {
        content = pooled.content;
        skipMount = component.callsShouldUpdateOnMount()
            ? !component.shouldUpdate(pooled.component, component)
            : component.isPureRender() && component.isEquivalentTo(pooled.component);
      } else {
        content = component.onCreateMountContent(getContext());
      }
      if (!skipMount) {
        component.onMount(node.context, content);
      }
      mMounted.add(new MountItem(component, node.context, content));
      view = (View) content;
    }
    applyCommonProps(view, node.props);
    return view;
  }

  private void applyCommonProps(View view, CommonProps props) {
    if (props.hasPadding()) {
      view.setPadding(
          CommonProps.edgePx(props.padding, YogaEdge.LEFT),
          CommonProps.edgePx(props.padding, YogaEdge.TOP),
          CommonProps.edgePx(props.padding, YogaEdge.RIGHT),
          CommonProps.edgePx(props.padding, YogaEdge.BOTTOM));
    }
    if (props.background != null) {
      view.setBackground(props.background);
    } else if (props.backgroundRes != 0) {
      view.setBackground(ContextCompat.getDrawable(getContext(), props.backgroundRes));
    }
    if (props.foregroundRes != 0) {
      view.setForeground(ContextCompat.getDrawable(getContext(), props.foregroundRes));
    }
    if (props.clickHandler != null) {
      setClickHandler(view, props.clickHandler);
    }
  }

  private static void setClickHandler(View view, EventHandler<ClickEvent> clickHandler) {
    if (clickHandler == null) {
      view.setOnClickListener(null);
      view.setClickable(false);
    } else {
      view.setOnClickListener(v -> clickHandler.dispatchEvent(new ClickEvent(v)));
    }
  }

  /** Unmounts what is shown; contents of pooling components are kept for the next mount. */
  private void releaseMounted() {
    for (MountItem item : mMounted) {
      item.component.onUnmount(item.context, item.content);
      View view = (View) item.content;
      ViewParent parent = view.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(view);
      }
      int poolSize = item.component.poolSize();
      if (poolSize > 0) {
        ArrayDeque<MountItem> pool = mPool.get(item.component.getClass());
        if (pool == null) {
          pool = new ArrayDeque<>();
          mPool.put(item.component.getClass(), pool);
        }
        if (pool.size() < poolSize) {
          pool.add(item);
        }
      }
    }
    mMounted.clear();
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof ComponentHost.LayoutParams;
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ComponentHost.LayoutParams(new CommonProps());
  }

  /** The root gets the LithoView's own size specs unless it sets its size itself. */
  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    if (getChildCount() == 0) {
      setMeasuredDimension(resolveSize(0, widthSpec), resolveSize(0, heightSpec));
      return;
    }
    View root = getChildAt(0);
    ComponentHost.LayoutParams lp = (ComponentHost.LayoutParams) root.getLayoutParams();
    int marginsW = lp.leftMargin + lp.rightMargin;
    int marginsH = lp.topMargin + lp.bottomMargin;
    ComponentHost.measure(root, lp.props,
        rootSpec(lp.props.width, lp.props.widthPercent, widthSpec, marginsW),
        rootSpec(lp.props.height, lp.props.heightPercent, heightSpec, marginsH));
    setMeasuredDimension(
        resolveSize(root.getMeasuredWidth() + marginsW, widthSpec),
        resolveSize(root.getMeasuredHeight() + marginsH, heightSpec));
  }

  private static int rootSpec(float px, float percent, int spec, int margins) {
    int mode = MeasureSpec.getMode(spec);
    if (Float.isNaN(px) && (Float.isNaN(percent) || mode == MeasureSpec.UNSPECIFIED)) {
      return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(spec) - margins), mode);
    }
    return ComponentHost.childSpec(px, percent, MeasureSpec.getSize(spec), margins, false);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (getChildCount() > 0) {
      View root = getChildAt(0);
      ComponentHost.LayoutParams lp = (ComponentHost.LayoutParams) root.getLayoutParams();
      root.layout(lp.leftMargin, lp.topMargin,
          lp.leftMargin + root.getMeasuredWidth(), lp.topMargin + root.getMeasuredHeight());
    }
  }
}

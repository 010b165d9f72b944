// Stand-in for Litho's flexbox containers (com.facebook.litho:litho-core): what a Column or Row
// holds, read by LithoView and ComponentHost.
package com.facebook.litho;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaJustify;
import java.util.ArrayList;
import java.util.List;

final class FlexSpec {
  final boolean row;
  final List<Component> children = new ArrayList<>();
  YogaAlign alignItems = YogaAlign.STRETCH;
  YogaAlign alignContent = YogaAlign.FLEX_START;
  YogaJustify justifyContent = YogaJustify.FLEX_START;

  FlexSpec(boolean row) {
    this.row = row;
  }

  static FlexSpec of(Component component) {
    if (component instanceof Column) return ((Column) component).mFlex;
    if (component instanceof Row) return ((Row) component).mFlex;
    return null;
  }
}

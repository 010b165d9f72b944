// Stand-in for Litho's VerticalGravity (com.facebook.litho:litho-widget): where Text puts its lines.
package com.facebook.litho.widget;

public enum VerticalGravity {
  TOP,
  CENTER,
  BOTTOM
}

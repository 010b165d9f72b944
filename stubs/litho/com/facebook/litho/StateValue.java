// Stand-in for Litho's StateValue (com.facebook.litho:litho-core): a box a spec reads and writes
// one state value through.
package com.facebook.litho;

public class StateValue<T> {
  private T mValue;

  public T get() {
    return mValue;
  }

  public void set(T value) {
    mValue = value;
  }
}

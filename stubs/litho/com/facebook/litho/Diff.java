// Stand-in for Litho's Diff (com.facebook.litho:litho-core): a prop's previous and next value.
package com.facebook.litho;

public class Diff<T> {
  private final T mPrevious;
  private final T mNext;

  public Diff(T previous, T next) {
    mPrevious = previous;
    mNext = next;
  }

  public T getPrevious() {
    return mPrevious;
  }

  public T getNext() {
    return mNext;
  }
}

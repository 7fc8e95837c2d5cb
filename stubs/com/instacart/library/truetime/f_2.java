package com.instacart.library.truetime;

/** The name under which the code knows {@link TrueTimeRx} (a stand-in): hands on to it. */
public final class f_2 extends TrueTimeRx {
  private f_2() {
  }

  /** {@link TrueTimeRx#build()}. */
  public static TrueTimeRx p() {
    return TrueTimeRx.build();
  }
}

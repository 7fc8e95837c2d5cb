package com.instacart.library.truetime;

/** The name under which the code knows {@link TrueTime} (a stand-in): hands on to it. */
public final class e_2 extends TrueTime {
  private e_2() {
  }

  /** {@link TrueTime#isInitialized()}. */
  public static boolean e() {
    return isInitialized();
  }
}

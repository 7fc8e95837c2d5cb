package com.elvevan.android.push_lite;

/**
 * Sets PushController's injected fields; the lib and push components call the static setters.
 */
public final class PushController_MembersInjector {
  private PushController_MembersInjector() {
  }

  public static void injectPushController(PushController instance, IPushController pushController) {
    instance.pushController = pushController;
  }
}

/*
 * Stand-in for the RxJava 2 initializer of TrueTime (com.instacart.library.truetime): see
 * TrueTime. The host given to initializeRx is not asked; the device clock is taken as true time.
 */
package com.instacart.library.truetime;

import io.reactivex.Single;

import java.util.Date;

public class TrueTimeRx extends TrueTime {
  private int connectionTimeoutMs = 30_000;
  private int retryCount = 50;

  protected TrueTimeRx() {
  }

  public static TrueTimeRx build() {
    return new TrueTimeRx();
  }

  public TrueTimeRx withConnectionTimeout(int timeoutMs) {
    connectionTimeoutMs = timeoutMs;
    return this;
  }

  public TrueTimeRx withRetryCount(int retryCount) {
    this.retryCount = retryCount;
    return this;
  }

  public Single<Date> initializeRx(String ntpPool) {
    return Single.fromCallable(() -> {
      initialized(0L);
      return now();
    });
  }
}

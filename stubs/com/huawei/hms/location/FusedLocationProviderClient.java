/*
 * Stand-in for the fused location client of HUAWEI Location Kit (com.huawei.hms:location). HMS
 * Core is not here, so there is no position: requests are kept until removed, and no callback
 * is ever called.
 */
package com.huawei.hms.location;

import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderClient {
  private final Set<LocationCallback> callbacks = new HashSet<>();

  FusedLocationProviderClient() {
  }

  public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    callbacks.add(callback);
    return Task.fromResult(null);
  }

  public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
    callbacks.remove(callback);
    return Task.fromResult(null);
  }
}

/*
 * Static setters that write the worker's two fields directly; the private constructor keeps the
 * class from being instantiated.
 */
package ro;

import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.local.LocalRepository;
import com.elvevan.android.push_x.worker.PeriodicLoginWorker;

/**
 * Sets PeriodicLoginWorker's authManager and localRepository fields.
 */
public final class PeriodicLoginWorker_MembersInjector {
  private PeriodicLoginWorker_MembersInjector() {}

  /**
   * Each setter fills one field, so both must be called to fill the worker.
   */
  public static void injectAuthManager(PeriodicLoginWorker instance, AuthController authManager) {
    instance.authManager = authManager;
  }

  public static void injectLocalRepository(PeriodicLoginWorker instance,
      LocalRepository localRepository) {
    instance.localRepository = localRepository;
  }
}

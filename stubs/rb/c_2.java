package rb;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credentials;

/**
 * The name under which the code knows {@link Credentials} (play-services-auth, Smart Lock for
 * Passwords): its client is the in-process stand-in {@link e_2}.
 */
public final class c_2 {
  private c_2() {
  }

  /** {@link Credentials#getClient(Context)}. */
  public static e_2 a(Context context) {
    return new e_2();
  }
}

package tb;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

/**
 * The name under which the code knows {@link SmsRetriever} (play-services-auth-api-phone): hands
 * on to the real class.
 */
public final class a_2 {
  private a_2() {
  }

  /** {@link SmsRetriever#getClient(Context)}. */
  public static SmsRetrieverClient a(Context context) {
    return SmsRetriever.getClient(context);
  }
}

package rb;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;

/**
 * The name under which the code knows {@link CredentialRequestResponse} (play-services-auth):
 * hands on to the real response.
 */
public final class a_2 {
  private final CredentialRequestResponse response;

  a_2(CredentialRequestResponse response) {
    this.response = response;
  }

  /** {@link CredentialRequestResponse#getCredential()}. */
  public Credential c() {
    return response.getCredential();
  }
}

package rb;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the credential store of Google Play services (Smart Lock for Passwords), which
 * cannot be had here, under the name by which the code knows {@link
 * com.google.android.gms.auth.api.credentials.CredentialsClient} (play-services-auth). Saved
 * credentials live in memory for the process, one per id; a request for password credentials
 * hands back the one saved last, and with none saved it fails with SIGN_IN_REQUIRED.
 */
public final class e_2 {
  private static final Map<String, Credential> SAVED = new LinkedHashMap<>();

  e_2() {
  }

  /** {@link com.google.android.gms.auth.api.credentials.CredentialsClient#request}. */
  public Task<a_2> y(CredentialRequest request) {
    Credential last = null;
    synchronized (SAVED) {
      for (Credential credential : SAVED.values()) {
        if (request.isPasswordLoginSupported() && credential.getPassword() != null) {
          last = credential;
        }
      }
    }
    if (last == null) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
    Credential found = last;
    CredentialRequestResponse response = new CredentialRequestResponse();
    response.setResult(new CredentialRequestResult() {
      @Override
      public Credential getCredential() {
        return found;
      }

      @Override
      public Status getStatus() {
        return Status.RESULT_SUCCESS;
      }
    });
    return Tasks.forResult(new a_2(response));
  }

  /** {@link com.google.android.gms.auth.api.credentials.CredentialsClient#save}. */
  public Task<Void> z(Credential credential) {
    synchronized (SAVED) {
      // A save under a known id replaces it and makes it the last saved.
      SAVED.remove(credential.getId());
      SAVED.put(credential.getId(), credential);
    }
    return Tasks.forResult(null);
  }
}

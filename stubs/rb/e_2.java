package rb;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The name under which the code knows {@link CredentialsClient} (play-services-auth): hands on to
 * the real client, whose constructors are not open to subclasses.
 */
public final class e_2 {
  private final CredentialsClient client;

  e_2(CredentialsClient client) {
    this.client = client;
  }

  /** {@link CredentialsClient#request}; the response comes as {@link a_2}, a failure unchanged. */
  public Task<a_2> y(CredentialRequest request) {
    return client.request(request).continueWithTask(task -> {
      if (task.isSuccessful()) {
        return Tasks.forResult(new a_2(task.getResult()));
      }
      if (task.isCanceled()) {
        return Tasks.forCanceled();
      }
      return Tasks.forException(task.getException());
    });
  }

  /** {@link CredentialsClient#save}. */
  public Task<Void> z(Credential credential) {
    return client.save(credential);
  }
}

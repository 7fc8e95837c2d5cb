package crypto;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** androidx.security.crypto.MasterKey (a final class) under the name the code uses: it holds the real key. */
public final class MasterKey {
  final androidx.security.crypto.MasterKey key;

  private MasterKey(androidx.security.crypto.MasterKey key) {
    this.key = key;
  }

  /** MasterKey.KeyScheme. */
  public enum KeyScheme {
    AES256_GCM(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM);

    final androidx.security.crypto.MasterKey.KeyScheme scheme;

    KeyScheme(androidx.security.crypto.MasterKey.KeyScheme scheme) {
      this.scheme = scheme;
    }
  }

  /** MasterKey.Builder. */
  public static final class Builder {
    private final androidx.security.crypto.MasterKey.Builder builder;

    public Builder(Context context) {
      builder = new androidx.security.crypto.MasterKey.Builder(context);
    }

    /**
     * Only the key scheme can be set here, while the library's Builder can also set a
     * KeyGenParameterSpec, user authentication and StrongBox backing.
     */
    public Builder setKeyScheme(KeyScheme keyScheme) {
      builder.setKeyScheme(keyScheme.scheme);
      return this;
    }

    public MasterKey build() throws GeneralSecurityException, IOException {
      return new MasterKey(builder.build());
    }
  }
}

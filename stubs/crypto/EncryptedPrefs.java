package crypto;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** androidx.security.crypto.EncryptedSharedPreferences under the name the code uses. */
public final class EncryptedPrefs {
  private EncryptedPrefs() {}

  /** EncryptedSharedPreferences.PrefKeyEncryptionScheme. */
  public enum PrefKeyScheme {
    AES256_SIV(EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV);

    final EncryptedSharedPreferences.PrefKeyEncryptionScheme scheme;

    PrefKeyScheme(EncryptedSharedPreferences.PrefKeyEncryptionScheme scheme) {
      this.scheme = scheme;
    }
  }

  /** EncryptedSharedPreferences.PrefValueEncryptionScheme. */
  public enum PrefValueScheme {
    AES256_GCM(EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

    final EncryptedSharedPreferences.PrefValueEncryptionScheme scheme;

    PrefValueScheme(EncryptedSharedPreferences.PrefValueEncryptionScheme scheme) {
      this.scheme = scheme;
    }
  }

  /** EncryptedSharedPreferences.create(context, fileName, masterKey, keyScheme, valueScheme). */
  public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
      PrefKeyScheme keyScheme, PrefValueScheme valueScheme) throws GeneralSecurityException, IOException {
    // This unwraps the stub's MasterKey. The library's deprecated create overload, which takes a
    // master key alias string, has no counterpart here.
    return EncryptedSharedPreferences.create(context, fileName, masterKey.key, keyScheme.scheme, valueScheme.scheme);
  }
}

package mf;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/** The name under which the code knows {@link FirebaseApp} (firebase-common): hands on to it. */
public final class f_2 {
  private f_2() {
  }

  /** {@link FirebaseApp#initializeApp(Context)}. */
  public static FirebaseApp q(Context context) {
    return FirebaseApp.initializeApp(context);
  }
}

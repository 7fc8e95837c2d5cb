/*
 * Stand-in for Firebase Installations (com.google.firebase:firebase-installations), which would
 * ask Google's servers for an installation id: here the id is made locally, once per process.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
  private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

  private final String id = UUID.randomUUID().toString().replace("-", "");

  public static FirebaseInstallations getInstance() {
    return INSTANCE;
  }

  public Task<String> getId() {
    return Tasks.forResult(id);
  }
}

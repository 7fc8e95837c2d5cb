package cn;

/** dagger-android's dagger.android.AndroidInjection under the name the code uses; a() is inject(Activity). */
public final class a_2 {
  private a_2() {
  }

  public static void a(android.app.Activity activity) {
    dagger.android.AndroidInjection.inject(activity);
  }
}

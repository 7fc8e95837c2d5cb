/*
 * Declares platform credential operations: a sign-in started from an Activity that reports through
 * a callback, a confirmation dialog with separate confirm and cancel callbacks, and parsing a
 * returned Intent.
 */
package app.platform;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.belrolia.iwayapp.domain.model.services.CredentialModel;

public interface CredentialService {
    void requestSignIn(Activity activity, Function1<? super CredentialModel, Unit> onCredential);
    
    void showConfirmation(Activity activity, String phone, String userName, Function0<Unit> onConfirm, Function0<Unit> onCancel);
    
    CredentialModel parseCredential(Intent data);
}

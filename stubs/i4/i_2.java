package i4;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/** androidx.core's FontsContractCompat under the name the code uses. */
public final class i_2 {
    private i_2() {
    }

    /** FontsContractCompat.FontInfo: b() is getResultCode(), e() is getUri(). */
    public static class b_2 extends FontsContractCompat.FontInfo {
        public b_2(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
            super(uri, ttcIndex, weight, italic, resultCode);
        }

        public int b() {
            return getResultCode();
        }

        public Uri e() {
            return getUri();
        }
    }
}

/*
 * Hex encoding and decoding through one shared static HexCodec; any codec failure becomes an
 * unchecked exception that carries the original exception as its cause.
 */
package hex;

import java.io.ByteArrayOutputStream;

import encoding.Base16;

public abstract class Hex {
    private static final HexCodec codec = new HexCodec();

    public static byte[] decode(String data) {
        try {
            // Because data.length() runs inside the try, a null string also ends as
            // HexDecodeException rather than a bare NullPointerException.
            return codec.decode(data, 0, data.length());
        } catch (Exception e) {
            throw new HexDecodeException("exception decoding Hex string: " + e.getMessage(), e);
        }
    }

    public static byte[] encodeToBytes(byte[] data, int start, int end) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            codec.encode(data, start, end, bOut);
        } catch (Exception e) {
            throw new HexEncodeException("exception encoding Hex string: " + e.getMessage(), e);
        }
        return bOut.toByteArray();
    }

    public static String encodeToString(byte[] data) {
        // Here data.length is read outside any try, so a null array throws NullPointerException
        // directly.
        return encodeRangeToString(data, 0, data.length);
    }

    public static String encodeRangeToString(byte[] data, int start, int end) {
        return Base16.fromBytes(encodeToBytes(data, start, end));
    }
}

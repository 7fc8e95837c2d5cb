/*
 * Interface for emitting JSON pieces: single characters, strings, names and long values.
 */
package json.internal;

public interface JsonWriter {

    void writeChar(char c);

    void writeString(String str);

    void writeName(String str);

    void writeLong(long value);
}

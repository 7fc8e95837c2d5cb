package ts;

/** kotlinx.serialization's Encoder under the name the code uses. */
public interface e_2 extends kotlinx.serialization.encoding.Encoder {
}

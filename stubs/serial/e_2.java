package serial;

/** kotlinx.serialization's SerialDescriptor under the name the code uses. */
public interface e_2 extends kotlinx.serialization.descriptors.SerialDescriptor {
}

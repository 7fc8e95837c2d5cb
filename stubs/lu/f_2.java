package lu;

/** XZ for Java's CorruptedInputException under the name the code uses. */
public class f_2 extends org.tukaani.xz.CorruptedInputException {
    public f_2() {
        super();
    }
}

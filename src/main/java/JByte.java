/**
 * Wraps one int value in the by field, set by the constructor.
 */
public class JByte {
int by = 0;
public JByte(int value) {
 by = value;
}
}

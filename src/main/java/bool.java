/**
 * Holds one boolean value in a mutable field.
 */
class bool {
boolean b = false;
public bool(boolean value) {
 b = value;
}
}

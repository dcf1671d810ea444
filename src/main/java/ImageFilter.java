/**
 * Declares an interface with no methods.
 */
public interface ImageFilter {
}

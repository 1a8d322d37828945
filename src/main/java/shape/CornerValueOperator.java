/*
 * Maps one corner size to another, for example to resize a corner.
 */
package shape;

/** Turns one corner size into another. */
public interface CornerValueOperator {
    CornerValue apply(CornerValue cornerValue);
}

package shape;

/** The size of a shape's corner. */
public abstract class CornerValue {
}

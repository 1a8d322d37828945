/*
 * A mutable pixel size; this class only stores it and clamps nothing itself.
 */
package shape;

/** A corner size in pixels that is held within the shape's bounds. */
public class ClampedCornerValue extends CornerValue {
    public float size;

    public ClampedCornerValue(float size) {
        this.size = size;
    }
}

/*
 * A mutable pixel corner size; size may change after construction.
 */
package shape;

/** A corner size in pixels. */
public class AbsoluteCornerValue extends CornerValue {
    public float size;

    public AbsoluteCornerValue(float size) {
        this.size = size;
    }
}

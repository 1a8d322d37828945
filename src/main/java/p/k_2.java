package p;

import java.util.HashMap;

/** A plain key-value map. */
public class k_2 extends HashMap<Object, Object> {
}

package m3;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function, as the theme adapter calls it.
 */
public interface l_2 extends Function1 {
}

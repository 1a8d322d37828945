package L;

import p.k_2;

/** Waiting callbacks by key; d is read and changed only while holding c_3. */
public class f_2 {
    public static final Object c_3 = new Object();
    public static final k_2 d = new k_2();
}

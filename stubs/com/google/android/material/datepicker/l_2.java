// Stand-in for a minified material date picker class; only the member a click calls.
package com.google.android.material.datepicker;

public class l_2 {
    public void M() {
    }
}

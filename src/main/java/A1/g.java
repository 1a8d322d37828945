package A1;

import L.e_2;

/** Receives a result code. */
public interface g {
    void M(e_2 result);
}

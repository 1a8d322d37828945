/*
 * Stores the candidates 1 to 9 of one cell as bits of a short mask, where bit n-1 stands for
 * candidate n. toggle returns a new set rather than changing this one, parse builds a set from
 * text, and appendTo writes the raw mask followed by a bar.
 */
package app.sudoku.model;

import java.util.StringTokenizer;

/**
 * An immutable set of candidates that will fit on a single Cell.
 */
public final class CandidateSet {

    public static final CandidateSet EMPTY = new CandidateSet();
    public final short mask;

    public CandidateSet() {
        mask = 0;
    }

    public CandidateSet(short newMask) {
        mask = newMask;
    }

    public CandidateSet toggle(int candidate) {
        if (candidate < 1 || candidate > 9) {
            throw new IllegalArgumentException("Number must be between 1-9.");
        }
        
        // Candidate 3 maps to 1 << 2 = 4; XOR adds that bit if it is absent and removes it if it
        // is present.
        int bit = 1 << (candidate - 1);
        short newMask = (short)(mask ^ bit);
        
        return new CandidateSet(newMask);
    }
    
    public void appendTo(StringBuilder builder) {
        builder.append(mask).append("|");
    }

    public static CandidateSet parse(int format, String s) {
        int newMask = 0;
        // Null, empty or a lone dash gives the empty set.
        if (s != null && !s.equals("") && !s.equals("-")) {
            if (format == 1) {
                StringTokenizer candidates = new StringTokenizer(s, ",");
                while (candidates.hasMoreTokens()) {
                    String candidateString = candidates.nextToken();
                    if (!candidateString.equals("-")) {
                        int bit = 1 << (Integer.parseInt(candidateString) - 1);
                        newMask |= bit;
                    }
                }
            } else{
                // Any format other than 1 reads the whole string as the mask itself; the cast
                // below keeps only its low 16 bits.
                newMask = Integer.parseInt(s);
            }
        }
        
        return new CandidateSet((short) newMask);
    }    
}

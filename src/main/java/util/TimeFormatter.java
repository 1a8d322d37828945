/*
 * Whole seconds only: 3725000 ms is 3725 s and gives "1:02:05", while 59999 ms gives "00:59".
 */
package util;

import java.util.Locale;

/**
 * Formats a play time as "mm:ss", or "h:mm:ss" from one hour on.
 */
public class TimeFormatter {

    public String formatTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

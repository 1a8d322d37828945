/*
 * Holds the views of the play history statistics screen: four statistic texts, four level tabs,
 * the underlined clear-history link and a back button, all set once in the constructor.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotor.sudoku.widget.UnderlineTextView;

public final class PlayHistoryStatisticsBinding {
    public final ConstraintLayout root;
    public final TextView averageTimeText;
    public final TextView bestStreakText;
    public final TextView minimalTimeText;
    public final TextView completedCountText;
    public final TextView tabLevel3;
    public final TextView tabLevel1;
    public final TextView tabLevel4;
    public final TextView tabLevel2;
    public final UnderlineTextView clearHistoryText;
    public final ImageButton backButton;

    /**
     * Every tab is a TextView, so passing them out of order still compiles; the parameter order is
     * level 3, 1, 4, 2, not numeric.
     */
    public PlayHistoryStatisticsBinding(ConstraintLayout root, TextView averageTimeText, TextView bestStreakText,
            TextView minimalTimeText, TextView completedCountText, TextView tabLevel3, TextView tabLevel1,
            TextView tabLevel4, TextView tabLevel2, UnderlineTextView clearHistoryText, ImageButton backButton) {
        this.root = root;
        this.averageTimeText = averageTimeText;
        this.bestStreakText = bestStreakText;
        this.minimalTimeText = minimalTimeText;
        this.completedCountText = completedCountText;
        this.tabLevel3 = tabLevel3;
        this.tabLevel1 = tabLevel1;
        this.tabLevel4 = tabLevel4;
        this.tabLevel2 = tabLevel2;
        this.clearHistoryText = clearHistoryText;
        this.backButton = backButton;
    }
}

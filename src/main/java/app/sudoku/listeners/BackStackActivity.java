package app.sudoku.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.F_2;
import androidx.fragment.app.G_2;
import androidx.fragment.app.r_2;
import androidx.fragment.app.t_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles back by popping the fragment back stack first, and only then by the activity's own back
 * handling.
 */
public abstract class BackStackActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        final G_2 fragmentManager = ((t_2) fragmentController.host).j;
        List fragments = fragmentManager.c.k();
        if (fragments != null) {
            int size = fragments.size();
            for (int i = size - 1; i >= 0; i--) {
                r_2 fragment = (r_2) fragments.get(i);
                if (fragment != null && fragment.n() && !fragment.o()) {
                    View view = fragment.F;
                    if (view != null && view.getWindowToken() != null) {
                        fragment.F.getVisibility();
                    }
                }
            }
            ArrayList backStackRecords = fragmentManager.d;
            // A null back-stack list counts as zero records.
            if ((backStackRecords != null ? backStackRecords.size() : 0) > 0) {
                // With at least one back-stack record, the press is used up here and the
                // activity's own back handling is skipped.
                fragmentManager.w(new F_2(fragmentManager, -1, 0), false);
                return;
            }
        }
        // Reached when the fragment list is null or the back stack has no records.
        super.onBackPressed();
    }
}

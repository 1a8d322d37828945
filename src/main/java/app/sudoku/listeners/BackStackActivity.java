/*
 * Overrides the Back key for activities that host fragments. When the fragment manager's back
 * stack holds any entry, the top entry is popped. Otherwise the inherited Back handling runs.
 */
package app.sudoku.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BackStackActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // The fragment manager is reached through the fragment controller's host, which is the
        // manager that holds this activity's fragments and back stack.
        final FragmentManager fragmentManager = ((FragmentHostCallback) fragmentController.host).mFragmentManager;
        List fragments = fragmentManager.mFragmentStore.getFragments();
        if (fragments != null) {
            int size = fragments.size();
            for (int i = size - 1; i >= 0; i--) {
                Fragment fragment = (Fragment) fragments.get(i);
                if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                    View view = fragment.mView;
                    if (view != null && view.getWindowToken() != null) {
                        fragment.mView.getVisibility();
                    }
                }
            }
            // A null back stack counts as size zero, so an activity that never added back-stack
            // entries falls through to super.onBackPressed.
            ArrayList backStackRecords = fragmentManager.mBackStack;
            if ((backStackRecords != null ? backStackRecords.size() : 0) > 0) {
                // The pop is queued through enqueueAction instead of running inside this call, and
                // the return skips the default handling, so one press removes one entry.
                fragmentManager.enqueueAction(new FragmentManager.PopBackStackState(fragmentManager, -1, 0), false);
                return;
            }
        }
        super.onBackPressed();
    }
}

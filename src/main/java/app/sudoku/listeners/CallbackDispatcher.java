package app.sudoku.listeners;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import java.util.ArrayList;

import events.Payload;
import tasks.PayloadRunnable;

/**
 * kind decides how target is read: 0 as the activity, 1 as an A1.g callback, anything else as a
 * String key.
 */
public final class CallbackDispatcher implements N.a_2 {

    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (this.kind) {
            case 0: {
                Payload in2 = (Payload) arg;
                PayloadRunnable pr = new PayloadRunnable(2, this, in2);
                SudokuPlayActivity acti = (SudokuPlayActivity) this.target;
                // The payload is handed to the UI thread, since the activity's views must not be
                // touched from the calling thread.
                acti.runOnUiThread(pr);
            } break;
            case 1: {
                L.e_2 in3 = (L.e_2) arg;
                // A null argument is replaced by L.e_2(-3), so the callback never receives null.
                if (in3 == null) in3 = new L.e_2(-3);
                A1.g callback = (A1.g) this.target;
                callback.M(in3);
            } break;
            default: {
                L.e_2 in4 = (L.e_2) arg;
                ArrayList q;
                Object lock = L.f_2.c_3;
                // The list is looked up and removed under the lock, so each key's waiters are
                // taken exactly once. They are invoked after the lock is released.
                synchronized (lock) {
                    p.k_2 vars = L.f_2.d;
                    String key = (String) this.target;
                    q = (ArrayList) vars.getOrDefault(key, null);
                    // No waiters registered for this key means nothing to dispatch.
                    if (q == null) return;
                    p.k_2 vars2 = L.f_2.d;
                    String key2 = (String) this.target;
                    vars2.remove(key2);
                }
                int lindex = 0;
                for (; lindex < q.size(); ++lindex) {
                    N.a_2 r = (N.a_2) q.get(lindex);
                    r.accept(in4);
                }
            } break;
        }
    }
}

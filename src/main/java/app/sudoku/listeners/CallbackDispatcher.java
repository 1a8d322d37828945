/*
 * Adapts one androidx Consumer to three kinds of delivery, chosen when it is built. Kind 0 wraps
 * the argument in a PayloadRunnable and hands it to the activity's UI thread. Kind 1 passes a
 * TypefaceResult straight to a CallbackWithHandler. Any other kind treats target as a key into
 * FontRequestWorker.PENDING_REPLIES, and every consumer waiting on that key receives the result.
 */
package app.sudoku.listeners;

import androidx.core.provider.CallbackWithHandler;
import androidx.core.provider.FontRequestWorker;
import androidx.core.provider.FontRequestWorker.TypefaceResult;
import androidx.core.util.Consumer;

import com.zalnotor.sudoku.ui.SudokuPlayActivity;

import java.util.ArrayList;

import events.Payload;
import tasks.PayloadRunnable;

/**
 * kind decides how target is read: 0 as the activity, 1 as a CallbackWithHandler, anything else as a
 * String key.
 */
public final class CallbackDispatcher implements Consumer {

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
                Payload payload = (Payload) arg;
                PayloadRunnable pr = new PayloadRunnable(2, this, payload);
                SudokuPlayActivity acti = (SudokuPlayActivity) this.target;
                // runOnUiThread runs the runnable at once if the caller is already on the UI
                // thread; otherwise it posts it to the main queue.
                acti.runOnUiThread(pr);
            } break;
            case 1: {
                TypefaceResult result = (TypefaceResult) arg;
                // A null argument is replaced by TypefaceResult(-3), so the callback never receives null.
                if (result == null) result = new TypefaceResult(-3);
                CallbackWithHandler callback = (CallbackWithHandler) this.target;
                callback.onTypefaceResult(result);
            } break;
            default: {
                TypefaceResult result = (TypefaceResult) arg;
                ArrayList<Consumer<TypefaceResult>> replies;
                // The list is looked up and removed under FontRequestWorker.LOCK. If two results
                // arrive for the same key, only the first finds the list, and the second returns
                // at the null check.
                synchronized (FontRequestWorker.LOCK) {
                    String key = (String) this.target;
                    replies = FontRequestWorker.PENDING_REPLIES.getOrDefault(key, null);
                    if (replies == null) return;
                    FontRequestWorker.PENDING_REPLIES.remove(key);
                }
                // Replies are delivered after the lock is released, so no consumer's accept runs
                // while LOCK is held.
                for (int i = 0; i < replies.size(); ++i) {
                    replies.get(i).accept(result);
                }
            } break;
        }
    }
}

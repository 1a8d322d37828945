/*
 * Wraps a dispatcher and a payload as a task for a thread's queue; kind, dispatcher and payload
 * are only stored, and running it changes nothing.
 */
package tasks;

import app.sudoku.listeners.CallbackDispatcher;
import events.Payload;

/** Runs a dispatcher's payload on the thread it is posted to. */
public class PayloadRunnable implements Runnable {
    public int kind;
    public CallbackDispatcher dispatcher;
    public Payload payload;

    public PayloadRunnable(int kind, CallbackDispatcher dispatcher, Payload payload) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.payload = payload;
    }

    /** Payload carries no data, so there is nothing to apply. */
    @Override
    public void run() {
    }
}

package com.calbedor.mainlib.common.panel;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Stand-in for the host's pop-up queue: one pop-up shows at a time. requestShow grants the free
 * slot at once (SHOWN) or queues the request (QUEUED); requestDismiss frees the slot of that pop
 * id, or drops its queued request, and grants the next one.
 */
public class PopHelper {
    public static final int SHOWN = 0;
    public static final int QUEUED = 1;
    private static final int NONE = -1;

    private static int showingPopId = NONE;
    private static final ArrayDeque<Request> queue = new ArrayDeque<>();

    private static class Request {
        final int popId;
        final Callback callback;

        Request(int popId, Callback callback) {
            this.popId = popId;
            this.callback = callback;
        }
    }

    public static synchronized int requestShow(int popId, Callback callback) {
        if (showingPopId != NONE) {
            queue.add(new Request(popId, callback));
            return QUEUED;
        }
        grant(new Request(popId, callback));
        return SHOWN;
    }

    public static synchronized void requestDismiss(int popId) {
        if (showingPopId == popId) {
            showingPopId = NONE;
            while (showingPopId == NONE && !queue.isEmpty()) {
                grant(queue.poll());
            }
        } else {
            for (Iterator<Request> it = queue.iterator(); it.hasNext(); ) {
                if (it.next().popId == popId) {
                    it.remove();
                }
            }
        }
    }

    private static void grant(Request request) {
        showingPopId = request.popId;
        if (!request.callback.onShowSuccess() && showingPopId == request.popId) {
            showingPopId = NONE;
        }
    }
}

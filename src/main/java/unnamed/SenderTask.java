/*
 * Drains the client's outbox one message at a time for a single session, pausing 50 ms whenever
 * the outbox is empty or the link is down.
 */
package unnamed;

class SenderTask implements Runnable {

    final NetworkClient client;
    private final long session;

    SenderTask(NetworkClient networkClient, long l) {
        client = networkClient;
        session = l;
    }

    @Override
    public void run() {
        // Runs until a newer session replaces this one
        do {
            if (session != client.sessionId) {
                break;
            }
            if (client.outbox.size() > 0 && client.connected) {
                if (client.send((OutgoingMessage) client.outbox.elementAt(0))) {
                    // The head is removed only after a successful send; a failed send is retried
                    // at once, without the pause.
                    client.outbox.remove(0);
                }
                continue;
            }
            try {
                java.lang.Thread.sleep(50L);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        } while (true);
    }
}

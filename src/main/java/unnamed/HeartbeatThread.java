/*
 * Sends a ping every 5 seconds straight through NetworkClient.send, until a newer handshake
 * changes the session counter that was captured when the thread started.
 */
package unnamed;

public class HeartbeatThread extends Thread {
	private long lastSession;

    public HeartbeatThread() {
        lastSession = 0L;
    }
    
    @Override
	public void run() {
        lastSession = NetworkClient.getInstance().sessionId;
        do {
            if (lastSession != NetworkClient.getInstance().sessionId)
                break;
            NetworkClient.getInstance().send(new PingRequest());
            try {
                // A session change is noticed only at the next check, up to 5 seconds later.
                java.lang.Thread.sleep(5000L);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        } while (true);
    }
}

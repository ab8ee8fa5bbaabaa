/*
 * Keeps one TCP connection to the server and owns the shared protocol state. A background thread
 * started by getInstance reads the socket into a ReceiveBuffer, which decodes messages and runs
 * their handlers on that same thread. The thread reconnects whenever the link drops or stays
 * silent. Outgoing messages go either straight through send or into the outbox, which a SenderTask
 * started by newSession drains. The key, sequence, serverTime and sessionId fields are read and
 * written by these threads and by every message's header code.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class NetworkClient implements Runnable {
	private static NetworkClient instance;

	static {
		instance = null;
	}

	Socket socket;
	DataOutputStream output;
	DataInputStream input;
	public long lastReceiveTime;
	Thread thread;
	ReceiveBuffer buffer;
	public int key;
	public int sequence;
	public int serverTime;
	public long sessionId;
	public Vector outbox;
	boolean connected;
	public boolean ready;
	
	public NetworkClient() {
		thread = null;
		buffer = new ReceiveBuffer(65000);
		sessionId = 0L;
		connected = false;
		ready = false;
	}

	/**
	 * The first call creates the outbox before the receive thread starts, because connect may
	 * clear it.
	 */
	public static NetworkClient getInstance() {
		if (instance == null) {
			instance = new NetworkClient();
			instance.sessionId = 0L;
			instance.outbox = new Vector();
			instance.startThread();
		}
		return instance;
	}

	private void startThread() {
		thread = new Thread(this);
		thread.start();
	}

	private void connect() {
		try {
			buffer.reset();
			// Only a reconnect drops what is queued and closes the old socket: before the first
			// connect the outbox holds what the app queued while the client thread was starting.
			if (socket != null) {
				outbox.clear();
				socket.close();
			}
			socket = new Socket("server.example", 33333);
			output = new DataOutputStream(socket.getOutputStream());
			input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			connected = true;
			// Resetting the clock here stops the 10-second silence check from firing again at
			// once.
			lastReceiveTime = System.currentTimeMillis();
		} catch (Exception ex) {
			connected = false;
			try {
				// While the server is unreachable, the run loop retries about once a second.
				Thread.sleep(1000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
		}
	}

	public boolean send(OutgoingMessage message) {
		boolean flag = false;
		try {
			byte buf[] = message.toBytes();
			// Everything after the length prefix is XOR-ed with the session key
			for (int i = 4; i < buf.length; i++) {
				// The cast back to byte means only the key's low 8 bits affect each byte.
				buf[i] = (byte) (buf[i] ^ key);
			}
			output.write(buf);
			output.flush();
			flag = true;
			Log.v("network", (new StringBuilder()).append("Client send : ").append(message.getType()).toString());
			return flag;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return flag;
	}

	public final void newSession() {
		long session = sessionId;
		(new Thread(new SenderTask(this, session))).start();
	}

	public final void enqueue(OutgoingMessage message) {
		outbox.addElement(message);
	}

	@Override
	public void run() {
		byte buf[] = new byte[10000];
		for (;;) {
			// Reconnect when disconnected or nothing was received for 10 seconds
			if ((!connected || System.currentTimeMillis() - lastReceiveTime >= 10000L)) {
				connect();
			} else {
				try {
					int i = input.read(buf);
					// A result of -1 means the stream ended. connected stays true, so reconnection
					// comes from the silence check once lastReceiveTime stops advancing.
					if (i >= 0) {
						buffer.append(buf, i);
					} else {
						try {
							Thread.sleep(10L);
						} catch (InterruptedException interruptedexception) {
							interruptedexception.printStackTrace();
						}
					}
				} catch (IOException ioexception) {
					ioexception.printStackTrace();
					connected = false;
				}
			}
		}
	}
}

/*
 * Ring buffer that collects bytes from the socket and cuts them into messages. Each message
 * carries a big-endian length in its first four bytes. It is un-XORed with the session key, except
 * for the handshake, then turned into a Response by MessageFactory and handled at once on the
 * receiving thread.
 */
package unnamed;

public class ReceiveBuffer {

	int capacity;
	byte data[];
	int readPos;
	int size;
	boolean overflow;

	public ReceiveBuffer(int capacity) {
		this.capacity = 0;
		readPos = 0;
		size = 0;
		overflow = false;
		this.capacity = capacity;
		data = new byte[capacity];
	}

	public void reset() {
		readPos = 0;
		size = 0;
		overflow = false;
	}

	public void append(byte[] buf, int i) {
		if (i != 0) {
			NetworkClient.getInstance().lastReceiveTime = System.currentTimeMillis();
			// A chunk that does not fit is dropped whole and overflow is set; parsing still runs
			// on what is held. Example: with capacity 65000 and readPos 64998, five bytes land at
			// 64998, 64999, 0, 1 and 2.
			if ((size + i) <= capacity) {
				for (int j = 0; j < i; j++) {
					data[(readPos + size + j) % capacity] = buf[j];
				}
				size = size + i;
			} else {
				overflow = true;
			}
			parseMessages();
		}
	}

	void parseMessages() {
		do {
			if (size >= 4) {
				int messageLength = ByteUtils.bytesToInt(data[readPos], data[(readPos + 1) % capacity],
						data[(readPos + 2) % capacity], data[(readPos + 3) % capacity]);
				// A message must hold at least the length, type and flags fields and fit in the buffer
				if (messageLength < 12 || messageLength > capacity) {
					reset();
					break;
				}
				int rawType = ByteUtils.bytesToInt(data[(readPos + 4) % capacity], data[(readPos + 5) % capacity],
						data[(readPos + 6) % capacity], data[(readPos + 7) % capacity]);
				// An incomplete message waits for the next append.
				if (size < messageLength)
					break;
				byte response[] = new byte[messageLength];
				for (int i = 0; i < messageLength; i++) {
					response[i] = data[(readPos + i) % capacity];
					// The handshake message is sent without the XOR key
					if (i >= 4 && rawType != 0x10000001) {
						response[i] = (byte) (response[i] ^ NetworkClient.getInstance().key);
					}
				}
				int type = ByteUtils.bytesToInt(response[4], response[5], response[6], response[7]);
				Response message = MessageFactory.create(type, response);
				// Handling runs before the next message is decoded, so a key installed by the
				// handshake already applies to the messages after it in the same chunk.
				if (message != null)
					message.handle();
				readPos = (readPos + messageLength) % capacity;
				size = size - messageLength;
				System.out.println((new StringBuilder()).append("Server send : ").append(type).toString());
			} else {
				break;
			}
		} while (true);
	}
}

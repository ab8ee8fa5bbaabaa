/*
 * Base for incoming messages. The constructor reads a 24-byte header of six ints from the decoded
 * bytes, and subclass constructors then continue reading their body from the same stream position.
 * Errors while reading the header are swallowed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public abstract class Response extends PacketHeader {

	protected byte data[];
	ByteArrayInputStream byteStream;
	DataInputStream input;
	int counter;

	public Response(byte[] data) {
		counter = 0;
		if (data != null) {
			this.data = data;
			byteStream = new ByteArrayInputStream(data);
			input = new DataInputStream(byteStream);
			try {
				readHeader();
			} catch (Exception exception) {}
		}
	}

	public abstract void handle();

	public void readHeader() throws IOException {
		setLength(readInt());
		setType(readInt());
		setFlags(readInt());
		setSequence(readInt());
		setStatus(readInt());
		setServerTime(readInt());
		// Every received message updates the shared server time, which the next outgoing header
		// sends back.
		NetworkClient.getInstance().serverTime = getServerTime();
	}

	public double readDouble() throws IOException {
		return input.readDouble();
	}

	public String readString() throws IOException {
		return input.readUTF();
	}

	public int readInt() throws IOException {
		return input.readInt();
	}

	public long readLong() throws IOException {
		return input.readLong();
	}

}

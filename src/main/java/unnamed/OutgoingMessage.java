/*
 * Base for messages the client sends. In toBytes, subclasses write fields into an in-memory
 * big-endian stream, starting with writeHeader and ending with finish, which patches the total
 * length into the first four bytes. The write helpers drop any exception they hit.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public abstract class OutgoingMessage extends PacketHeader {
	
	private ByteArrayOutputStream buffer;
	private DataOutputStream output;
	int extra;

	public OutgoingMessage() {
		buffer = new ByteArrayOutputStream();
		output = new DataOutputStream(buffer);
	}

	public void writeDouble(double d) {
		try {
			output.writeDouble(d);
		} catch (Exception exception) {
		}
	}

	public void writeLong(long l) {
		try {
			output.writeLong(l);
		} catch (Exception exception) {
		}
	}

	public void writeString(String s) {
		try {
			output.writeUTF(s);
		} catch (Exception exception) {
		}
	}

	/**
	 * Example: {5, 7} writes 0,0,0,2 and then two 8-byte longs, 20 bytes in all.
	 */
	public void writeLongs(long values[]) {
		try {
			if (values == null) {
				output.writeInt(0);
			} else {
				output.writeInt(values.length);
				for (int i = 0; i < values.length; i++)
					output.writeLong(values[i]);
			}
		} catch (Exception exception) {
		}
	}

	public abstract byte[] toBytes();

	public Object clone() {
		return duplicate();
	}

	public void writeInt(int i) {
		try {
			output.writeInt(i);
		} catch (Exception exception) {
		}
	}
	
	/**
	 * Writes seven ints, 28 bytes; the first holds getLength(), which finish overwrites. Each call
	 * advances the client's shared sequence counter and sends it in the status slot.
	 */
	public void writeHeader() {
	    NetworkClient.getInstance().sequence++;
	    setStatus(NetworkClient.getInstance().sequence);
	    writeInt(getLength());
	    writeInt(getType());
	    writeInt(getHeaderSize());
	    writeInt(getSequence());
	    writeInt(getStatus());
	    writeInt(NetworkClient.getInstance().serverTime);
	    writeInt(getExtra());
	}

	public int getExtra() {
		return extra;
	}

	public OutgoingMessage duplicate() {
		OutgoingMessage msg = null;
		return msg;
	}
	
	protected byte[] finish() {
	    byte buf[] = buffer.toByteArray();
	    // Keeps the final size on the object as well, e.g. 32 for a header plus one int.
	    length = buf.length;
	    // Overwrite the first header field with the total message length
	    buf[0] = (byte)(buf.length >> 24 & 0xff);
	    buf[1] = (byte)(buf.length >> 16 & 0xff);
	    buf[2] = (byte)(buf.length >> 8 & 0xff);
	    buf[3] = (byte)(buf.length & 0xff);
	    return buf;
	}
}

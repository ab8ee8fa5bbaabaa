/*
 * Header fields shared by outgoing and incoming messages: outgoing ones fill them before writing,
 * and incoming ones set them from readHeader.
 */
package unnamed;

public abstract class PacketHeader {

	protected int type;
	protected int flags;
	protected int status;
	protected int length;
	protected int serverTime;
	protected int sequence;

	public void setFlags(int i) {
		flags = i;
	}

	/**
	 * A fixed value that OutgoingMessage.writeHeader writes into the header's third slot.
	 */
	public int getHeaderSize() {
		return 26;
	}

	public void setLength(int i) {
		length = i;
	}

	public int getLength() {
		return length;
	}
	
	public void setType(int i) {
		type = i;
	}

	public int getType() {
		return type;
	}

	public void setSequence(int i) {
		sequence = i;
	}

	public int getSequence() {
		return sequence;
	}

	public void setStatus(int i) {
		status = i;
	}

	public int getStatus() {
		return status;
	}

	public void setServerTime(int i) {
		serverTime = i;
	}

	public int getServerTime() {
		return serverTime;
	}

}

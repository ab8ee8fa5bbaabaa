/*
 * Chooses the response class for a decoded message. A non-zero third header int (bytes 8 to 11)
 * sends it to ResponseFactory; otherwise only the handshake type is recognised and anything else
 * gives null.
 */
package unnamed;

public class MessageFactory {
	public MessageFactory() {}

	public static Response create(int type, byte[] data) {
		Response response = null;
		int flags = ByteUtils.bytesToInt(data[8], data[9], data[10], data[11]);
		if (flags != 0) {
			response = ResponseFactory.create(type, data);
		} else {
			switch (type) {
			case 0x10000001:
				response = new HandshakeResponse(data);
				break;

			default:
				break;
			}
		}
		return response;
	}
}

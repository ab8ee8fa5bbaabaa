/*
 * Common base for the responses built by ResponseFactory; it adds nothing to Response.
 */
package unnamed;

public abstract class ServerResponse extends Response {
    public ServerResponse(byte data[]) {
        super(data);
    }
}

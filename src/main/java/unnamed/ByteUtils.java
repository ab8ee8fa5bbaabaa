/*
 * Joins four bytes big-endian into one int, e.g. 0x00,0x00,0x01,0x02 gives 258.
 */
package unnamed;

public class ByteUtils {
	
    public static int bytesToInt(byte byte0, byte byte1, byte byte2, byte byte3) {
        return ((0xff & byte0) << 24)| 
        	(0xff & byte1) << 16 | 
        	(0xff & byte2) << 8  | 
        	0xff & byte3; 
    }
}

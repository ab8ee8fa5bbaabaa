/*
 * Parses a colon-separated hex address as a long; text that is not hex makes parseLong throw.
 */
package unnamed;

public class NetworkIds {

    /** The network id of a MAC-style address "aa:bb:cc:dd:ee:ff": the 48-bit number it spells. */
    public static long fromBssid(String bssid) {
        return Long.parseLong(bssid.replace(":", ""), 16);
    }
}

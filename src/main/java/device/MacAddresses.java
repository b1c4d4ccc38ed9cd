/*
 * Static MAC helpers: isInvalid rejects unusable values, readInterfaceMac formats a named
 * interface's address, and fallbackMac makes a random one for use when the device gives no usable
 * address.
 */
package device;

import java.net.NetworkInterface;
import java.security.SecureRandom;

/** Device MAC helpers for the intro's MAC lookup. */
public final class MacAddresses {
    /** Null, empty, not six hex pairs, all zero or the platform's "02:00:00:00:00:00" placeholder. */
    public static boolean isInvalid(String mac) {
        // Colons are required: "aa:bb:cc:dd:ee:ff" passes, but the dash-separated form fails the
        // pattern.
        return mac == null || !mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")
                || mac.equals("00:00:00:00:00:00") || mac.equals("02:00:00:00:00:00");
    }

    /** The named interface's hardware address as "AA:BB:CC:DD:EE:FF", or "" when it has none. */
    public static String readInterfaceMac(String name) {
        try {
            // An unknown name or an interface with no address throws NullPointerException here,
            // which the catch turns into "".
            byte[] address = NetworkInterface.getByName(name).getHardwareAddress();
            StringBuilder builder = new StringBuilder();
            // A colon goes before every byte except the first, in uppercase hex; an empty address
            // gives "".
            for (byte part : address) builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02X", part));
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A random unicast, locally administered address. */
    public static String fallbackMac() {
        byte[] bytes = new byte[6];
        new SecureRandom().nextBytes(bytes);
        // Clears the multicast bit and sets the locally administered bit. A first byte of 0x31
        // becomes 0x30 and then 0x32.
        bytes[0] = (byte) ((bytes[0] & 0xfe) | 2);
        StringBuilder builder = new StringBuilder();
        // Lowercase hex here, unlike readInterfaceMac; isInvalid accepts both cases.
        for (byte part : bytes) builder.append(builder.length() > 0 ? ":" : "").append(String.format("%02x", part));
        return builder.toString();
    }
}

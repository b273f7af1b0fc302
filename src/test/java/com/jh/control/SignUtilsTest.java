/*
 * Pins SignUtils outputs to fixed expected values: HMAC-SHA1 signatures in hex and Base64, MD5
 * digests, the key=value content builder and the hex encoder.
 */
package com.jh.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {
    private static final String TEXT = "what do ya want for nothing?";

    @Test
    public void hmacSha1Signs() {
        // RFC 2202 case 2, with the key as given.
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", SignUtils.getSign16(TEXT, "Jefe"));
        // Base64 signatures use the key with "&" appended.
        assertEquals("/k0g9aDVnhS67tsWyuxJqU4jDC0=", SignUtils.getSign(TEXT, "Jefe"));
        assertEquals("spv0xgWeiLetg5ER08PAnBLoZKc=", SignUtils.getSign("ak", "/api/pay", "a=1&b=2", "Jefe"));
    }

    @Test
    public void md5Variants() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.md5("abc"));
        assertEquals("", SignUtils.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.getMD5Str("abc"));
        // The 16-character form is the middle of the 32-character digest, characters 8 to 23:
        // 900150983cd24fb0d6963f7d28e17f72 gives 3cd24fb0d6963f7d.
        assertEquals("3cd24fb0d6963f7d", SignUtils.getMD516("abc"));
    }

    @Test
    public void contentAndHex() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("b", 2);
        params.put("a", "1");
        // With sorting on, the keys go in the order a, b whatever the insertion order, joined by
        // &, and the suffix is appended with no separator.
        assertEquals("a=1&b=2K", SignUtils.mapToContent(params, true, "K"));
        // With sorting off, the map's insertion order is kept; an empty suffix adds nothing.
        assertEquals("b=2&a=1", SignUtils.mapToContent(params, false, ""));
        params.put("c", null);
        // A null value still yields its key with an empty value, c=, before the suffix.
        assertEquals("a=1&b=2&c=K", SignUtils.mapToContent(params, true, "K"));
        // Each byte becomes two lowercase hex digits: 8 is 08, 18 is 12 and -1 is ff.
        assertEquals("0812ff", SignUtils.bytesToHexString(new byte[]{8, 18, -1}));
        // An empty array gives null, not an empty string.
        assertNull(SignUtils.bytesToHexString(new byte[0]));
    }
}

/*
 * Stateless text helpers: md5 produces the hash PIN compares with the server's pin, and
 * currencyFormat turns amounts into display strings.
 */
package com.elsalix.xenbills.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class FormatUtil {

    /**
     * Lower-case hex, e.g. "1234" gives "81dc9bdb52d04dc20036dbd8313ed055".
     */
    public String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // "%02x" keeps leading zeros and prints negative bytes unsigned, so the 16 digest
                // bytes always give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Two decimals with grouping, e.g. 1234.5 gives "1,234.50".
     */
    public String currencyFormat(double amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }
}

/*
 * Holds the log tag "Tapjoy"; the private constructor blocks instances.
 */
package com.garbevik.shop.tapjoy;

final class TapjoyLog {

    private TapjoyLog() {
    }

    static String getTag() {
        return "Tapjoy";
    }
}

/*
 * Checked billing exception, either bare or carrying a reason as its message.
 */
package com.android.billingclient.util;

public class BillingException extends Exception {
    public BillingException() {
    }

    public BillingException(String reason) {
        super(reason);
    }
}

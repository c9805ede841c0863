/*
 * Carries an IabResult and, from the Inventory constructor only, an Inventory. Every constructor
 * chains to the (IabResult, Exception) one, which uses the result's message as its own and keeps
 * the cause. A null IabResult fails there with NullPointerException.
 */
package com.android.billingclient.util;

public class BillingResultException extends Exception {
    IabResult mResult;
    Inventory mInventory;

    public BillingResultException(int response, String message) {
        this(new IabResult(response, message));
    }

    public BillingResultException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public BillingResultException(IabResult r) {
        this(r, null);
    }

    public BillingResultException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }

    public BillingResultException(Inventory inv, int response, String message) {
        this(new IabResult(response, message));
        mInventory = inv;
    }

    public IabResult getResult() { return mResult; }
    public Inventory getInventory() { return mInventory; }
}

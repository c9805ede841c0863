package com.android.billingclient.util;

/**
 * The market SDK package's IabResult: the same class as util.IabResult (src/main/java/util),
 * shared by extending it rather than copied, so the Charkhoone helper's listeners get the type
 * their package names. Its messages describe the codes through util.IabHelper.getResponseDesc.
 */
public class IabResult extends util.IabResult {
    public IabResult(int response, String message) {
        super(response, message);
    }
}

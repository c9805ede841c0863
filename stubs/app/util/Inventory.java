package util;

/**
 * Stand-in for util.Inventory of the Bazaar/Myket billing helper (see IabHelper): what the user
 * owns at the market. The stand-in market owns nothing for anyone, so it is always empty.
 */
public class Inventory {

    /** The purchase of this sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return null;
    }
}

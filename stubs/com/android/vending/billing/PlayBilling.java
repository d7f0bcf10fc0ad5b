// Stand-in for Google Play's billing service, which can't be reached here. It answers unpaid:
// nothing is owned and no purchase completes, unless a test records one in owned.
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public class PlayBilling {
    /** What the account has paid for: only a test adds to it. */
    public static final Set<String> owned = new HashSet<>();

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /** Completes only for what has been paid for. */
    public static boolean purchase(String sku) {
        return isOwned(sku);
    }
}

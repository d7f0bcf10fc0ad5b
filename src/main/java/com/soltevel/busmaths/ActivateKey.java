package com.soltevel.busmaths;

import android.content.Context;

// Premium state: the premium file is written only by Billing, after the store reports the purchase.
public class ActivateKey {
    public static final String PREMIUM_FILE = "PREMIUM";

    public static boolean checkPremiumFile(Context context) {
        return context.getFileStreamPath(PREMIUM_FILE).exists();
    }
}

/*
 * Records the premium upgrade as a private file once the store reports it owned or bought. Two
 * routes lead to writePremium: getPurchaseDetails asks whether the premium SKU is owned, and the
 * page's buy button asks the store to purchase it. After either succeeds,
 * ActivateKey.checkPremiumFile returns true.
 */
package com.soltevel.busmaths;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.PlayBilling;

// The premium upgrade, bought from the store: no ads, no coins.
public class Billing extends Activity {
    static final String SKU_PREMIUM = "premium";

    /** Asks the store what is owned and records a premium purchase. */
    public static void getPurchaseDetails(Activity activity) {
        // Only a positive answer writes. An unowned SKU leaves an existing file in place, so this
        // call never turns premium off.
        if (PlayBilling.isOwned(SKU_PREMIUM)) writePremium(activity);
    }

    private static void writePremium(Context context) {
        // The SKU is written as the content, but only the file's existence is ever checked. Write
        // mode replaces the content rather than appending.
        Utils.writeFile(context, ActivateKey.PREMIUM_FILE, SKU_PREMIUM, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        final TextView tInfo = new TextView(this);
        tInfo.setText("Premium removes the ads and the coins.");
        Button bBuy = new Button(this);
        bBuy.setText("Buy premium");
        page.addView(tInfo);
        page.addView(bBuy);
        setContentView(page);
        bBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On success the file is written before the message changes. On failure nothing is
                // written, so premium stays off.
                if (PlayBilling.purchase(SKU_PREMIUM)) {
                    writePremium(Billing.this);
                    tInfo.setText("Thank you: premium is active.");
                } else {
                    tInfo.setText("The purchase did not complete.");
                }
            }
        });
    }
}

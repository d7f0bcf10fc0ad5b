package com.soltevel.busmaths;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

// Coins: one for each right answer of a finished quiz. Shows the balance.
public class Coins extends Activity {
    /** Stored in place of a count once coins are upgraded. */
    public static final String COIN_UPGRADE = "UPGRADE";
    static final String COIN_FILE = "COINS";

    /** The stored coins as text, "0" when none is stored. */
    public static String readCoins(Context context) {
        String coins = Utils.readFile(context, COIN_FILE);
        return coins == null ? "0" : coins;
    }

    public static void addCoins(Context context, int count) {
        String coins = readCoins(context);
        if (!coins.equals(COIN_UPGRADE)) {
            Utils.writeFile(context, COIN_FILE, String.valueOf(Integer.parseInt(coins) + count), false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Coins");
        TextView tBalance = new TextView(this);
        tBalance.setTextSize(24);
        tBalance.setText("Your coins: " + readCoins(this));
        setContentView(tBalance);
    }
}

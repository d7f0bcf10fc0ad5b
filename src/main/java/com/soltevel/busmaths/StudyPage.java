/*
 * Displays the raw text resource named by the ResourceID extra in a scrolling view, under the
 * Title extra. If reading fails, Utils.readRaw returns empty text and the page is blank.
 */
package com.soltevel.busmaths;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

// Shows the raw text resource named by ResourceID under its Title.
public class StudyPage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("Title"));
        TextView tText = new TextView(this);
        tText.setPadding(16, 16, 16, 16);
        tText.setText(Utils.readRaw(this, getIntent().getStringExtra("ResourceID")));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(tText);
        setContentView(scroll);
    }
}

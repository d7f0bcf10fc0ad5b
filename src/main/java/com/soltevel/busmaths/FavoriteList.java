package com.soltevel.busmaths;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

// The questions saved with ExamPage's Favourite button, each with its right answer, a line each.
public class FavoriteList extends ListActivity {
    String title = "Favourite questions";
    String file = ExamPage.FAVORITES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Utils.readLines(this, file)));
    }
}

/*
 * Lists the question sets of the paper whose title arrives in the Subject extra, and opens a
 * tapped set as a fresh exam. The paper's position among QPConfig's five titles selects the
 * matching title, count and RandPick rows. Those arrays must therefore line up paper by paper and
 * set by set.
 */
package com.soltevel.busmaths;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

// The question sets of one paper ("Subject"); a tap opens the set as an exam.
public class ExamList extends ListActivity {
    private String subject;
    private int paper;
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subject = getIntent().getStringExtra("Subject");
        setTitle(subject);
        // indexOf compares with equals, so the extra must match a QPConfig title exactly. Its
        // position, 0 to 4, then indexes each per-paper array below.
        paper = Arrays.asList(QPConfig.QP_TITLE_1, QPConfig.QP_TITLE_2, QPConfig.QP_TITLE_3,
                QPConfig.QP_TITLE_4, QPConfig.QP_TITLE_5).indexOf(subject);
        titles = new String[][]{QPConfig.QTitle_1, QPConfig.QTitle_2, QPConfig.QTitle_3,
                QPConfig.QTitle_4, QPConfig.QTitle_5}[paper];
        String[] counts = new String[][]{QPConfig.qCount_1, QPConfig.qCount_2, QPConfig.qCount_3,
                QPConfig.qCount_4, QPConfig.qCount_5}[paper];
        String[] sets = new String[titles.length];
        for (int i = 0; i < sets.length; i++) {
            // For example, title Set-10 with count 10 is shown as "Set-10 (10 questions)".
            sets[i] = titles[i] + " (" + counts[i] + " questions)";
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, sets));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Passing false opens a scored exam with no feedback. The title joins paper and set, such
        // as "Business Maths-1 Set-1", and that title later heads the report line.
        ExamPage.open(this, subject + " " + titles[position], QPConfig.RandPick[paper][position], false);
    }
}

package com.soltevel.busmaths;

import android.app.Activity;
import android.os.Bundle;

import java.util.Random;

// The hidden quick test behind the logo: an exam on a paper picked at random.
public class XpressTest extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExamPage.open(this, "Xpress test", RandomQuiz.pickPaper(new Random()), false);
        finish();
    }
}

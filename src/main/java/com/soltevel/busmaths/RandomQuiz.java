package com.soltevel.busmaths;

import android.app.Activity;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

// The daily quiz: a paper picked from the date, the same all day, taken as practice.
public class RandomQuiz {
    static final String DAILY_FILE = "DAILYQUIZ";

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** A question paper from QPConfig.RandPick. */
    static String pickPaper(Random pick) {
        String[] papers = QPConfig.RandPick[pick.nextInt(QPConfig.RandPick.length)];
        return papers[pick.nextInt(papers.length)];
    }

    /** True until today's quiz has been opened. */
    public static boolean newQuizNeeded(Context context) {
        return !today().equals(Utils.readFile(context, DAILY_FILE));
    }

    /** Opens today's quiz; closeCaller closes the calling page once it is open. */
    public static void showDailyQuiz(Activity activity, boolean closeCaller) {
        String day = today();
        Utils.writeFile(activity, DAILY_FILE, day, false);
        ExamPage.open(activity, "Daily quiz " + day, pickPaper(new Random(Long.parseLong(day))), true);
        if (closeCaller) {
            activity.finish();
        }
    }
}

/*
 * Robolectric tests that drive the app from the Options page the way a user does. Each test starts
 * Options, clicks views, and follows whatever activity a click started by building it from the
 * recorded intent. Helpers chain these steps: tap clicks a view and starts what it launched,
 * tapItem does the same for a list row, and answer presses a dialog button and returns that
 * dialog's title. Static premium state is cleared before each test.
 */
package com.soltevel.busmaths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.android.vending.billing.PlayBilling;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

// Each job of the home page, run from Options as a user runs it.
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * The application context, whose private files and system services are the same ones the
     * started activities use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Both fields are static, so without this a purchase recorded by one test would make later
        // tests premium.
        Options.mIsPremium = false;
        PlayBilling.owned.clear();
    }

    private static Activity start(Intent intent) {
        try {
            // The activity class is taken from the intent's component and the intent itself is
            // passed in, so its extras reach onCreate. setup drives the activity through create,
            // start and resume.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity options() {
        return start(new Intent(context, Options.class));
    }

    /** The page that the last tap opened. */
    private static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started page is followed
        // only once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity tap(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    private static Activity tapItem(Activity list, int position) {
        shadowOf(((ListActivity) list).getListView()).performItemClick(position);
        return next(list);
    }

    /** Business Maths-1, Set-1, opened from Options. */
    private Activity set1() {
        // The first set of the first paper, opened as an exam; the tests below show it has two
        // questions.
        return tapItem(tap(options(), R.id.lQuiz1), 0);
    }

    private static String item(Activity list, int position) {
        return ((ListActivity) list).getListAdapter().getItem(position).toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View content(Activity page) {
        // The content frame's first child is the view given to setContentView.
        return ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling the main looper runs work the click posted, such as the button's handler, before
        // the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dialog).getTitle().toString();
    }

    private static RadioButton option(Activity exam, int option) {
        return (RadioButton) exam.<RadioGroup>findViewById(R.id.rOptions).getChildAt(option);
    }

    private static String result(Activity exam) {
        return text(exam.findViewById(R.id.tResult));
    }

    private boolean resumable() {
        // The resume record that ExamPage writes when a set opens and deletes when a review
        // finishes.
        return context.getFileStreamPath("RESUMEEXAM").exists();
    }

    /**
     * A fresh Options page shows the fifth paper's title, a balance of "0" because no coin file
     * exists, and a requested ad. Starting it schedules exactly one daily alarm.
     */
    @Test
    public void startShowsPapersCoinsAndAd() {
        Activity page = options();
        assertEquals("Statistics-2", text(page.<ViewGroup>findViewById(R.id.lQuiz5).getChildAt(0)));
        assertEquals("0", text(page.findViewById(R.id.tCoins)));
        assertEquals("Ad loaded", text(page.findViewById(R.id.adView)));
        assertEquals(1, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    /**
     * Child 1 of the offer page is the buy button and child 0 its message. With nothing owned the
     * purchase fails and no premium file appears. Once premium is owned, the next Options start
     * hides the coins and the ad row and pins the bottom buttons to the parent's bottom.
     */
    @Test
    public void buyAnswersUnpaidAndAPurchaseMakesOptionsPremium() {
        ViewGroup offer = (ViewGroup) content(tap(options(), R.id.lBuy));
        offer.getChildAt(1).performClick();
        assertEquals("The purchase did not complete.", text(offer.getChildAt(0)));
        assertFalse(ActivateKey.checkPremiumFile(context));

        PlayBilling.owned.add(Billing.SKU_PREMIUM);
        Activity page = options();
        assertEquals(View.GONE, page.findViewById(R.id.tCoins).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_advertising).getVisibility());
        RelativeLayout.LayoutParams row = (RelativeLayout.LayoutParams) page.findViewById(R.id.lButtonBottom2).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, row.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    /**
     * Child 0 of the FAQ content view holds the text checked here.
     */
    @Test
    public void faqShowsTheFaqText() {
        Activity faq = tap(options(), R.id.lFAQ);
        assertEquals("App: Frequently asked questions", faq.getTitle());
        assertTrue(text(((ViewGroup) content(faq)).getChildAt(0)).contains("Daily quiz"));
    }

    /**
     * The drawable the daily button's background was built from, which is how the test reads the
     * badge.
     */
    private static int badge(Activity page) {
        return shadowOf(page.findViewById(R.id.bDaily).getBackground()).getCreatedFromResId();
    }

    /**
     * Before today's quiz is opened the badge is logo_parnew. Opening the quiz writes today's
     * date, so the next Options start shows logo_par, and the quiz itself opens in Practice mode.
     */
    @Test
    public void dailyQuizOpensPracticeAndClearsTheBadge() {
        Activity page = options();
        assertEquals(R.drawable.logo_parnew, badge(page));
        assertEquals("Practice", tap(page, R.id.lDaily).getIntent().getStringExtra("Mode"));
        assertEquals(R.drawable.logo_par, badge(options()));
    }

    /**
     * Rate and share each ask in a dialog first, and only the positive button starts the store
     * intent or the chooser.
     */
    @Test
    public void rateAndShareStartTheirIntents() {
        Activity page = options();
        page.findViewById(R.id.lRate).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.soltevel.busmaths", shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(R.id.lMessage).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
    }

    /**
     * Five logo taps start nothing. The sixth starts XpressTest, which in turn opens an exam: it
     * has an AnswerID and no Mode.
     */
    @Test
    public void sixthLogoTapOpensXpressTestExam() {
        Activity page = options();
        for (int i = 0; i < 5; i++) page.findViewById(R.id.bLogo).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        Intent exam = next(tap(page, R.id.bLogo)).getIntent();
        assertNotNull(exam.getStringExtra("AnswerID"));
        assertNull(exam.getStringExtra("Mode"));
    }

    /**
     * The market intent is the one started. The web fallback would follow only an
     * ActivityNotFoundException.
     */
    @Test
    public void moreAppsOpensTheStorePage() {
        Activity apps = tap(options(), R.id.lMoreApps);
        assertEquals("Current Affairs Quiz", item(apps, 0));
        shadowOf(((ListActivity) apps).getListView()).performItemClick(0);
        assertEquals("market://details?id=com.example.current_affairs", shadowOf(apps).getNextStartedActivity().getDataString());
    }

    /**
     * A boot broadcast schedules one alarm, and the test expects BootReceiver enabled once Options
     * has started. A fired alarm posts a notification. Its content intent starts a page whose next
     * page is Notifications, showing TEXT, and that page's next page is the daily quiz in Practice
     * mode.
     */
    @Test
    public void remindersAreSetPostedAndOpenTheDailyQuiz() {
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        options();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, BootReceiver.class)));

        new Notifications.Alarm().onReceive(context, new Intent());
        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Activity notifications = next(start(shadowOf(posted.contentIntent).getSavedIntent()));
        assertEquals(Notifications.TEXT, text(content(notifications)));
        assertEquals("Practice", next(notifications).getIntent().getStringExtra("Mode"));
    }

    /**
     * Item 9 of the first paper is its tenth set, and the fifth paper's sets start at Set-41. A
     * tapped set opens on its first question.
     */
    @Test
    public void papersListTheirSetsAndASetOpensItsQuestions() {
        Activity list = tap(options(), R.id.lQuiz1);
        assertEquals("Set-10 (10 questions)", item(list, 9));
        assertEquals("Set-41 (10 questions)", item(tap(options(), R.id.lQuiz5), 0));
        assertTrue(text(tapItem(list, 9).findViewById(R.id.tQuestion)).startsWith("1/1. Break-even units"));
    }

    /**
     * In exam mode a wrong answer shows no feedback. The same resource opened in practice mode
     * calls option A wrong and B right. After finishing, the review shows B, the last answer
     * given, and its options are disabled. Finishing the review removes the resume record.
     */
    @Test
    public void modesDecideFeedbackAndTheReviewIsReadOnly() {
        Activity exam = set1();
        option(exam, 0).performClick();
        assertEquals("", result(exam));

        ExamPage.open(exam, "Daily", "busmath_set1", true);
        Activity practice = next(exam);
        option(practice, 0).performClick();
        assertEquals("Wrong: the answer is B", result(practice));
        option(practice, 1).performClick();
        assertEquals("Right!", result(practice));

        practice.findViewById(R.id.bFinish).performClick();
        Activity review = next(practice);
        assertEquals("Your answer: B   Right answer: B", result(review));
        assertFalse(option(review, 0).isEnabled());
        review.findViewById(R.id.bFinish).performClick();
        assertFalse(resumable());
    }

    /**
     * Answering one question leaves RESUMEEXAM behind, so the next Options start asks to resume.
     * Resuming restores answer B, and declining deletes the record. With no active network, a
     * pending resume shows the offline alert instead.
     */
    @Test
    public void aLeftQuizIsResumedWithItsAnswersOrCancelled() {
        option(set1(), 1).performClick();
        Activity page = options();
        assertEquals("Resume your previous Quiz/Exam ?", answer(AlertDialog.BUTTON_POSITIVE));
        assertTrue(option(next(page), 1).isChecked());
        options();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(resumable());

        set1();
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        options();
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * The first question is saved as a favourite and answered B, the second answered C, then the
     * quiz is finished. Both answers are right, giving 2 coins and a 2/2 report. Once the coin
     * file holds COIN_UPGRADE, Options hides the balance.
     */
    @Test
    public void aFinishedQuizAddsCoinsReportAndFavourite() {
        Activity exam = set1();
        exam.findViewById(R.id.bFav).performClick();
        option(exam, 1).performClick();
        exam.findViewById(R.id.bNext).performClick();
        option(exam, 2).performClick();
        exam.findViewById(R.id.bFinish).performClick();

        Activity page = options();
        assertEquals("2", text(page.findViewById(R.id.tCoins)));
        assertTrue(text(content(tap(page, R.id.tCoins))).contains("coins: 2"));
        assertTrue(item(tap(page, R.id.lReports), 0).startsWith("Business Maths-1 Set-1: 2/2"));
        assertTrue(item(tap(page, R.id.lFav), 0).endsWith("years?  Answer: 100"));
        Utils.writeFile(context, "COINS", Coins.COIN_UPGRADE, false);
        assertEquals(View.GONE, options().findViewById(R.id.tCoins).getVisibility());
    }
}

/*
 * Serves as the app's main menu screen: onCreate binds each menu row to a listener that starts
 * another screen, forwards notification extras, schedules notifications and enables the boot
 * receiver. Every onResume then rebuilds the premium-or-ad state, refreshes the coin label, offers
 * to resume an exam saved in the private file RESUMEEXAM, and swaps the daily-quiz icon. Premium
 * status lives in the static mIsPremium, which configurePremium sets and configureBasic clears.
 * The AdView that configureBasic loads is paused and destroyed along with the activity.
 */
package com.soltevel.busmaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

// This Options page provides a choice of quiz papers for user to select from.
//
public class Options extends Activity {
    public static String LOG_TAG = "OptionsPage";
    /**
     * Static, so it outlives this activity; once true it stays true here, because
     * checkForPremiumUI then goes straight to configurePremium without reaching configureBasic.
     */
    public static boolean mIsPremium = false;
    /**
     * Stays null on the premium path, which is why onPause and onDestroy test it before use.
     */
    AdView adView = null;
    AdRequest adRequest;

    private LinearLayout lFAQ;
    private LinearLayout lFav;
    private LinearLayout lDaily;

    private LinearLayout lQuiz1;
    private LinearLayout lQuiz2;
    private LinearLayout lQuiz3;
    private LinearLayout lQuiz4;
    private LinearLayout lQuiz5;

    private LinearLayout lShare;
    private LinearLayout lRateUs;
    private LinearLayout lMoreApps;
    private LinearLayout lReports;

    private LinearLayout lBuy;
    private LinearLayout lAdv;
    private TextView tCoins;

    private ImageView bLogo;

    /**
     * Filled by checkOngoingExam from RESUMEEXAM and read later by the dialog's Resume listener,
     * after that method has returned.
     */
    private String quizTitle = "";
    private String quizAnsFile = "";
    private String quizQuesFile = "";
    private String quizMode = "";
    String promo_link = "";
    /**
     * Counts logo taps toward the hidden XpressTest shortcut; it is a field so taps accumulate
     * across clicks, and it is reset only when the shortcut fires.
     */
    private int logoClickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);

        Billing.getPurchaseDetails(Options.this);

        tCoins = findViewById(R.id.tCoins);
        lFAQ = findViewById(R.id.lFAQ);
        lFav = findViewById(R.id.lFav);
        lDaily = findViewById(R.id.lDaily);

        bLogo = findViewById(R.id.bLogo);

        lQuiz1 = findViewById(R.id.lQuiz1);
        lQuiz2 = findViewById(R.id.lQuiz2);
        lQuiz3 = findViewById(R.id.lQuiz3);
        lQuiz4 = findViewById(R.id.lQuiz4);
        lQuiz5 = findViewById(R.id.lQuiz5);
        lReports = findViewById(R.id.lReports);

        lShare = findViewById(R.id.lMessage);
        lRateUs = findViewById(R.id.lRate);
        lMoreApps = findViewById(R.id.lMoreApps);

        lBuy = findViewById(R.id.lBuy);
        lAdv = findViewById(R.id.ll_advertising);  //Layout around Advertisement

        // Inter-promotion app.
        promo_link = "com.example.current_affairs";

        lFAQ.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                //Call exam FAQ .. static infor in StudyPage
                Intent m = new Intent(Options.this, StudyPage.class);
                m.putExtra("ResourceID", "ebook_faq");
                m.putExtra("Title", "App: Frequently asked questions");
                Options.this.startActivity(m);
            }
        });

        // Coin button.
        tCoins.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                //Call Coins screen to open up.
                Intent m = new Intent(Options.this, Coins.class);
                Options.this.startActivity(m);
            }
        });

        lMoreApps.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                //Open the list of more apps
                Intent m = new Intent(Options.this, ListApps.class);
                Options.this.startActivity(m);
            }
        });
        lFav.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                //Open the favorites list
                Intent m = new Intent(Options.this, FavoriteList.class);
                Options.this.startActivity(m);
            }
        });

        lDaily.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                //Call daily quiz
                RandomQuiz.showDailyQuiz(Options.this,false);
            }
        });
        lRateUs.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                feedbackReview();
            }
        });
        lShare.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                shareApp();
            }
        });

        // More than five clicks on logo open XpressTest.
        bLogo.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                logoClickCount = logoClickCount+1;
                // Taps one to five only raise the count; the sixth makes it 6, passes the test,
                // resets it to 0 and opens XpressTest, so the next trigger needs six more taps.
                if(logoClickCount > 5) {
                    logoClickCount = 0;
                    Intent z = new Intent(Options.this, XpressTest.class);
                    Options.this.startActivity(z);
                }
            }
        });

        // Exams/Quizes
        lQuiz1.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                Intent m = new Intent(Options.this, ExamList.class);
                // Each quiz row passes only the paper's title string from QPConfig as the Subject
                // extra, not an index.
                m.putExtra("Subject", QPConfig.QP_TITLE_1);  //Subject
                Options.this.startActivity(m);
            }
        });

        lQuiz2.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                Intent m = new Intent(Options.this, ExamList.class);
                m.putExtra("Subject", QPConfig.QP_TITLE_2);  //Subject - class List
                Options.this.startActivity(m);
            }
        });

        lQuiz3.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                Intent m = new Intent(Options.this, ExamList.class);
                m.putExtra("Subject", QPConfig.QP_TITLE_3);  //Subject
                Options.this.startActivity(m);
            }
        });

        lQuiz4.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                Intent m = new Intent(Options.this, ExamList.class);
                m.putExtra("Subject", QPConfig.QP_TITLE_4);
                Options.this.startActivity(m);
            }
        });

        lQuiz5.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                Intent m = new Intent(Options.this, ExamList.class);
                m.putExtra("Subject", QPConfig.QP_TITLE_5);
                Options.this.startActivity(m);
            }
        });
        // Reports Link
        lReports.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                Intent m = new Intent(Options.this, ReportList.class);
                Options.this.startActivity(m);
            }
        });

        // Forward notification extras, if any
        Bundle bundle = getIntent().getExtras();
        // Forwarded only when a non-null "code" string extra exists; the whole bundle is copied
        // onto the Notifications intent.
        if (bundle != null && bundle.getString("code") != null) {
            Intent notificationIntent = new Intent(this, Notifications.class);
            notificationIntent.putExtras(bundle);
            startActivity(notificationIntent);
        }
        // Runs on every create; a RuntimeException from scheduling is logged and swallowed so the
        // menu still opens.
        try {
            Notifications.scheduleNotification(getApplicationContext());
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "scheduleNotification: Not possible, throwing exception");
        }
        // Enable the boot receiver
        ComponentName receiver = new ComponentName(this, BootReceiver.class);
        PackageManager pm = getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the component state changes; the
        // setting persists, so repeating it on later creates changes nothing.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void configurePremium() {
        // Ads not needed for premium - Hide the advertise button
        tCoins.setVisibility(View.GONE);

        mIsPremium = true;
        lAdv.setVisibility(View.INVISIBLE);  // INVISIBLE to keep its space
        lBuy.setVisibility(View.GONE);

        // Move the bottom button row to the parent's bottom.
        LinearLayout bt = findViewById(R.id.lButtonBottom2);
        // The cast holds only while lButtonBottom2 sits directly in a RelativeLayout; re-setting
        // the params after adding ALIGN_PARENT_BOTTOM makes the new rule take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bt.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bt.setLayoutParams(layoutParams);

        ImageView imageButton = findViewById(R.id.bBuy);
        TextView tBuy = findViewById(R.id.tBuy);
        imageButton.setVisibility(View.INVISIBLE);
        tBuy.setVisibility(View.INVISIBLE);

        lAdv.setClickable(false);  // Disable the advertising and buy buttons
        lBuy.setClickable(false);
    }

    /**
     * Runs on every resume for non-premium users, so SDK initialization, test-device setup and the
     * ad request repeat each time the screen returns; the request configuration is set before
     * loadAd so it applies to this request.
     */
    private void configureBasic() {
        mIsPremium = false;
        MobileAds.initialize(getApplicationContext());

        List<String> testDevices = new ArrayList<>();
        // Devices listed here receive test ads; the second id is read from a string resource.
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDevices.add(getResources().getString(R.string.test_device));
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Configuring the Buy Button to call Billing page
        lBuy.setOnClickListener(new LinearLayout.OnClickListener() {
            public void onClick(View v) {
                Intent m = new Intent(Options.this, Billing.class);
                Options.this.startActivity(m);
            }
        });

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Coins.readCoins returns a string; when it equals the COIN_UPGRADE sentinel the label is
     * hidden instead of showing that text, and any other value becomes the label text.
     */
    private void checkCoinUpgrade() {
        // Coins may be visible but granted
        String coins = Coins.readCoins(getApplicationContext());
        if (coins.equals(Coins.COIN_UPGRADE)) {
            tCoins.setVisibility(View.GONE);
            return;
        }
        tCoins.setText(coins);
    }

    /**
     * Premium when the static flag is already set or ActivateKey finds its premium file; only when
     * both fail does the ad setup run.
     */
    private void checkForPremiumUI() {
        //Premium should be checked
        if (!mIsPremium && !ActivateKey.checkPremiumFile(this)) {
            configureBasic();
        } else {
            configurePremium();
        }
    }

    /**
     * checkForPremiumUI must come first so mIsPremium is settled before checkOngoingExam uses it
     * to decide whether the offline message applies; adView.resume follows super.onResume.
     */
    public void onResume() {
        checkForPremiumUI();
        checkCoinUpgrade();
        // check for held over exam - call this last - to over-write any manual selection
        checkOngoingExam();
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        ImageView bDaily = findViewById(R.id.bDaily);
        // Mark the daily quiz button when a new quiz is due.
        if (RandomQuiz.newQuizNeeded(this)) {
            bDaily.setBackgroundResource(R.drawable.logo_parnew);
        }
        else {
            bDaily.setBackgroundResource(R.drawable.logo_par);
        }
    }

    public void checkOngoingExam() {
        String examData = readLocalFile("RESUMEEXAM");
        // null means no saved exam; a read error yields an empty string, which splits into a
        // single element and fails the length check below.
        if (examData == null) return;
        String[] examStatus = examData.split("\n");
        if (examStatus.length < 8) return;

        quizTitle = examStatus[0].trim();

        quizQuesFile = examStatus[1].trim();
        quizAnsFile = examStatus[2].trim();
        //[4]: question count
        //[5]: exam duratin value
        quizMode = examStatus[6].trim();
        //[7]: changeTime: Duration Adjusted
        if (!mIsPremium && !Utils.isNetwork(getApplicationContext())) {
             //Prevent Ads loading, show offline message
            Utils.showMsgInternet(this,2);
            // Returning here keeps RESUMEEXAM, so a non-premium user offline sees the message and
            // is offered the resume again on a later resume.
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Only the two exam modes get the quiz/exam title; any other mode, an empty one included,
        // is treated as an answer review.
        if (Utils.stringCompare(quizMode, "MODE_EXAM") || Utils.stringCompare(quizMode, "MODE_PRACTICE_EXAM")) {
            builder.setTitle("Resume your previous Quiz/Exam ?");
        } else {
            builder.setTitle("Resume your previous answer review ?");
        }

        // Not cancelable, so the dialog closes only through Resume or Cancel.
        builder.setMessage(quizTitle)
                .setCancelable(false)
                .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        Intent m = new Intent(Options.this, ExamPage.class);
                        m.putExtra("Title", quizTitle);
                        m.putExtra("ResourceID", quizQuesFile);
                        // MODE_PRACTICE_EXAM sends AnswerID plus Mode "Practice"; every other
                        // mode, MODE_EXAM included, also sends Review with the answer file.
                        if (Utils.stringCompare(quizMode, "MODE_EXAM"))
                            m.putExtra("AnswerID", quizAnsFile);
                        if (Utils.stringCompare(quizMode, "MODE_PRACTICE_EXAM")) {
                            m.putExtra("AnswerID", quizAnsFile);
                            m.putExtra("Mode", "Practice");
                        } else {
                            m.putExtra("Review", quizAnsFile);
                        }
                        startActivity(m);
                        // Resume leaves RESUMEEXAM in place; only the Cancel button deletes it.
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.cancel();
                        File file = new File(getFilesDir(), "RESUMEEXAM");
                        Log.v(LOG_TAG, "readExamInfo: Old file deleted");
                        // Removing the file is what stops this prompt from reappearing on later
                        // resumes.
                        file.delete();
                    }
                });


        builder.create().show();
    }

    /**
     * Returns null when the file is missing, an empty string on IOException, and otherwise every
     * line followed by "\n": lines "A" and "B" give "A\nB\n", and split drops the empty trailing
     * element. try-with-resources closes the reader on both paths.
     */
    private String readLocalFile(String fileName) {
        if (!getBaseContext().getFileStreamPath(fileName).exists()) return null;

        try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(openFileInput(fileName)))) {
            StringBuffer returnTextBuffer = new StringBuffer();

            String inputLine;
            while ((inputLine = inputReader.readLine()) != null) {
                returnTextBuffer.append(inputLine + "\n");
            }
            return returnTextBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Yes builds an ACTION_SEND plain-text intent whose text ends with the store page address for
     * the applink package id and shows it through a chooser; Cancel only dismisses.
     */
    private void shareApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Spread the goodness !");
        builder.setMessage("Inform your friends about this app ..")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "  from Example Learning");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "I have come across this " + getResources().getString(R.string.app_name) + " app and it is good. Try it out " + "https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.applink));
                        startActivity(Intent.createChooser(sendIntent, "Share via"));

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {

                    }
                });

        builder.create().show();

    }

    /**
     * Tries the market: scheme first; if no installed app handles it, ActivityNotFoundException
     * falls back to the web store page for the same package id. Unlike shareApp this dialog stays
     * cancelable.
     */
    private void feedbackReview() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Encourage our developer team !");
        builder.setMessage("Encourage us by rating five stars in Google Play")
                .setPositiveButton("Yes, rate 5 stars", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        final String appName = getResources().getString(R.string.applink);
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                        }
                    }
                })
                .setNegativeButton("Not now, later", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {

                    }
                });
        builder.create().show();
    }
}

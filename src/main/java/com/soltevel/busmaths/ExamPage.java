/*
 * Runs one question set in one of three modes: an exam, a practice with instant right or wrong
 * feedback, or a read-only review. open deletes the set's answer file and starts the page.
 * onCreate parses the raw questions, restores any saved answers and writes RESUMEEXAM so a left
 * quiz can be resumed. Each option tap rewrites the answer file. Finishing scores the answers,
 * adds coins, appends a report and starts the same set in review mode on the same answer file, and
 * ending that review deletes RESUMEEXAM.
 */
package com.soltevel.busmaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Date;

// Raw resource ResourceID holds a question a line: question|four options|right letter. AnswerID is
// an exam, with Mode "Practice" a practice; Review alone reviews a finished quiz.
public class ExamPage extends Activity {
    /**
     * Both files are appended to, one line per entry, and are read back line by line by
     * FavoriteList and ReportList.
     */
    static final String FAVORITES = "FAVORITES";
    static final String REPORTS = "REPORTS";

    private String title;
    private String resourceId;
    /**
     * Private file holding one letter per question, A to D, or "-" for a question not yet
     * answered.
     */
    private String ansFile;
    private String mode;
    private String[][] questions;
    private char[] answers;
    /**
     * Index of the shown question, kept between 0 and questions.length - 1 by the Prev and Next
     * buttons.
     */
    private int current = 0;

    /** Opens a set afresh, with no answers. */
    static void open(Activity activity, String title, String resourceId, boolean practice) {
        String ansFile = "ANS_" + resourceId;
        // Deleting first makes a set opened this way start unanswered instead of restoring an
        // earlier attempt.
        activity.deleteFile(ansFile);
        Intent m = new Intent(activity, ExamPage.class);
        m.putExtra("Title", title);
        m.putExtra("ResourceID", resourceId);
        m.putExtra("AnswerID", ansFile);
        if (practice) m.putExtra("Mode", "Practice");
        activity.startActivity(m);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_page);
        Intent in = getIntent();
        title = in.getStringExtra("Title");
        resourceId = in.getStringExtra("ResourceID");
        ansFile = in.getStringExtra("AnswerID");
        // Only the review intent lacks AnswerID, and it carries the same file name under Review
        // instead.
        if (ansFile == null) {
            ansFile = in.getStringExtra("Review");
            mode = "MODE_REVIEW";
        } else {
            mode = "Practice".equals(in.getStringExtra("Mode")) ? "MODE_PRACTICE_EXAM" : "MODE_EXAM";
        }
        setTitle(title);

        // trim stops a trailing newline from making an empty last question. Each line must split
        // into six fields: the question, options A to D, and the right letter at index 5.
        String[] lines = Utils.readRaw(this, resourceId).trim().split("\n");
        questions = new String[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            questions[i] = lines[i].split("\\|");
        }
        String saved = Utils.readFile(this, ansFile);
        // Saved answers are used only when their length equals the question count; otherwise every
        // question starts as "-". For example, 10 questions with no file give "----------".
        answers = (saved != null && saved.length() == lines.length ? saved : "-".repeat(lines.length)).toCharArray();
        // Title, questions, answers, (free), question count, duration, mode, duration changed.
        Utils.writeFile(this, "RESUMEEXAM", title + "\n" + resourceId + "\n" + ansFile + "\n\n"
                + questions.length + "\n0\n" + mode + "\nfalse\n", false);

        RadioGroup rOptions = findViewById(R.id.rOptions);
        for (int i = 0; i < 4; i++) {
            final char letter = (char) ('A' + i);
            rOptions.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    answers[current] = letter;
                    // The whole answer string is rewritten after every tap, so a quiz left at any
                    // point keeps every answer given so far.
                    Utils.writeFile(ExamPage.this, ansFile, new String(answers), false);
                    show();
                }
            });
        }
        findViewById(R.id.bPrev).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clamped, so Prev on the first question stays there.
                current = Math.max(current - 1, 0);
                show();
            }
        });
        findViewById(R.id.bNext).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clamped, so Next on the last question stays there.
                current = Math.min(current + 1, questions.length - 1);
                show();
            }
        });
        findViewById(R.id.bFav).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] q = questions[current];
                // The right letter picks its option field: 'B' gives 'B' - 'A' + 1 = 2, the second
                // option. Append mode adds one line per tap, so tapping twice saves the question
                // twice.
                Utils.writeFile(ExamPage.this, FAVORITES, q[0] + "  Answer: " + q[q[5].charAt(0) - 'A' + 1] + "\n", true);
            }
        });
        findViewById(R.id.bFinish).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishQuiz();
            }
        });
        show();
    }

    private void show() {
        String[] q = questions[current];
        char answer = answers[current];
        char right = q[5].charAt(0);
        ((TextView) findViewById(R.id.tQuestion)).setText((current + 1) + "/" + questions.length + ". " + q[0]);
        RadioGroup rOptions = findViewById(R.id.rOptions);
        for (int i = 0; i < 4; i++) {
            RadioButton option = (RadioButton) rOptions.getChildAt(i);
            option.setText(q[i + 1]);
            // An unanswered '-' matches no letter, so no option is checked.
            option.setChecked(answer == 'A' + i);
            // Review disables every option, so its answers can't be changed.
            option.setEnabled(!mode.equals("MODE_REVIEW"));
        }
        String result = "";
        if (mode.equals("MODE_REVIEW")) {
            result = "Your answer: " + answer + "   Right answer: " + right;
        } else if (mode.equals("MODE_PRACTICE_EXAM") && answer != '-') {
            result = answer == right ? "Right!" : "Wrong: the answer is " + right;
        }
        ((TextView) findViewById(R.id.tResult)).setText(result);
    }

    /** Scores a quiz, records it and opens its review; on a review, ends it. */
    private void finishQuiz() {
        if (mode.equals("MODE_REVIEW")) {
            // No resume record is left once a review ends.
            deleteFile("RESUMEEXAM");
            finish();
            return;
        }
        int score = 0;
        for (int i = 0; i < questions.length; i++) {
            // An unanswered '-' never equals the right letter, so it scores nothing. For example,
            // right answers to both of 2 questions give a score of 2.
            if (answers[i] == questions[i][5].charAt(0)) score++;
        }
        // One coin per right answer.
        Coins.addCoins(this, score);
        String result = score + "/" + questions.length;
        // Line format: title, score out of question count, then today's date in the default
        // locale.
        Utils.writeFile(this, REPORTS, title + ": " + result + ", " + DateFormat.getDateInstance().format(new Date()) + "\n", true);
        Toast.makeText(this, "Your score: " + result, Toast.LENGTH_LONG).show();
        Intent m = new Intent(this, ExamPage.class);
        m.putExtra("Title", title);
        m.putExtra("ResourceID", resourceId);
        // The review reads back the same answer file. It is started directly rather than through
        // open, so the answers are not deleted, and its onCreate rewrites RESUMEEXAM with
        // MODE_REVIEW.
        m.putExtra("Review", ansFile);
        startActivity(m);
        // Closing this page means Back from the review does not return to the finished quiz.
        finish();
    }
}

/*
 * Shared helpers for connectivity, an offline alert, null-tolerant string comparison, and the
 * app's private files and raw resources. The file helpers turn errors into return values instead
 * of exceptions: readFile gives null, readLines an empty array and readRaw an empty string, while
 * writeFile prints the stack trace and returns normally, so callers can't tell that a write
 * failed.
 */
package com.soltevel.busmaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.NetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

// Network state, the offline message, and the app's own files.
public class Utils {

    public static boolean isNetwork(Context context) {
        NetworkInfo info = context.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo();
        // No active network gives null info, which counts as offline.
        return info != null && info.isConnected();
    }

    /** Code 2: a quiz can't be resumed offline. */
    public static void showMsgInternet(Activity activity, int code) {
        // Code 2 selects the resume wording and any other code the general one. The OK button only
        // dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle("No internet connection")
                .setMessage("Connect to the internet to " + (code == 2 ? "resume your quiz." : "continue."))
                .setPositiveButton("OK", null).show();
    }

    public static boolean stringCompare(String a, String b) {
        // False whenever a is null, even when b is null too.
        return a != null && a.equals(b);
    }

    /** A private file's text, or null when it does not exist. */
    public static String readFile(Context context, String name) {
        try {
            // A missing file throws NoSuchFileException, an IOException, so the method returns
            // null. Callers such as Coins.readCoins and RandomQuiz.newQuizNeeded rely on that null
            // as "nothing stored".
            return new String(Files.readAllBytes(context.getFileStreamPath(name).toPath()));
        } catch (IOException e) {
            return null;
        }
    }

    public static String[] readLines(Context context, String name) {
        String text = readFile(context, name);
        // split drops trailing empty strings, so a final newline adds no empty item. An existing
        // empty file still yields one empty string.
        return text == null ? new String[0] : text.split("\n");
    }

    public static void writeFile(Context context, String name, String text, boolean append) {
        // MODE_PRIVATE replaces the file's content, while MODE_APPEND adds to its end. Either mode
        // creates the file if it does not exist.
        try (FileOutputStream out = context.openFileOutput(name, append ? Context.MODE_APPEND : Context.MODE_PRIVATE)) {
            out.write(text.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The text of the raw resource with this name. */
    public static String readRaw(Context context, String name) {
        // The id is looked up by name at run time, so callers can pass a name taken from data,
        // such as a QPConfig.RandPick entry.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            return "";
        }
    }
}

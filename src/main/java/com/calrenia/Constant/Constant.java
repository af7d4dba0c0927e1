package com.calrenia.Constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.widget.Toast;

import com.calrenia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constant {

    public static void Alertdialog(Activity activity, String message, boolean status) {
        new AlertDialog.Builder(activity)
                .setIcon(status ? R.drawable.ic_success : 0)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Turns the server's "yyyy-MM-ddTHH:mm:ss" into "dd MMM yyyy hh:mm a"; other text is shown as it is.
     */
    public static String changeDateFormat(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}

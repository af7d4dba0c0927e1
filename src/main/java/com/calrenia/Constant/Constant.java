/*
 * Static helpers shared across screens: two alert styles, a short toast, a connectivity check,
 * e-mail matching and a date reformatter. None keeps state; each works only on its arguments.
 */
package com.calrenia.Constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrenia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constant {

    /**
     * Shows the message with a single OK button. status true adds the success icon, while false
     * passes 0, which sets no icon.
     */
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

    /**
     * Online only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidMail(String email) {
        // The platform EMAIL_ADDRESS pattern must match the whole text, not just part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Turns the server's "yyyy-MM-ddTHH:mm:ss" into "dd MMM yyyy hh:mm a"; other text is shown as it is.
     */
    public static String changeDateFormat(String date) {
        try {
            // parse reads from the start and ignores trailing text, so fractional seconds after
            // the seconds field are dropped. An hour of 14 comes out as 02 with PM.
            return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * Shows the message in the custom alert layout with its title hidden. The success icon is set
     * only when status is true; otherwise the layout's own image stays.
     */
    public static void Alertdialog1(Activity activity, String message, boolean status) {
        View alertLayout = activity.getLayoutInflater().inflate(R.layout.customdailog_alert1, null);
        ImageView _ivok = alertLayout.findViewById(R.id.iv_customDailogBox_image);
        TextView _btnOk = alertLayout.findViewById(R.id.btn_customDailogBox_ok);
        TextView _tvDescription = alertLayout.findViewById(R.id.tv_customDailogBox_description);
        alertLayout.findViewById(R.id.tv_customDailogBox_title).setVisibility(View.GONE);
        if (status) {
            _ivok.setImageResource(R.drawable.ic_success);
        }
        _tvDescription.setText(message);
        // Cancelable, so Back or a tap outside also closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(alertLayout).setCancelable(true).create();
        dialog.show();
        // The OK view dismisses the same dialog instance captured as final above.
        _btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}

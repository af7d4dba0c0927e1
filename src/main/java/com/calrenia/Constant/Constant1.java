package com.calrenia.Constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrenia.R;

public class Constant1 {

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
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(alertLayout).setCancelable(true).create();
        dialog.show();
        _btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}

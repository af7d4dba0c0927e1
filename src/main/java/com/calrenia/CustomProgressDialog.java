/*
 * Builds in code a dialog whose content is a vertical layout: the image on top and a text view
 * below. setMessage changes only that text view, so until it is called the text view is empty and
 * just the image shows. Showing, dismissing and cancelling come unchanged from Dialog.
 */
package com.calrenia;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Progress dialog that shows the given drawable with an optional message below it.
 */
public class CustomProgressDialog extends Dialog {
    /**
     * Kept as a field so setMessage can reach the text view after construction.
     */
    TextView message;

    public CustomProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resourceIdOfImage);
        message = new TextView(context);
        layout.addView(imageView);
        layout.addView(message);
        setContentView(layout);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}

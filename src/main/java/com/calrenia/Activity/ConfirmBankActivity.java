/*
 * Shows the confirm-bank layout and nothing more, with no view handling or data loading.
 */
package com.calrenia.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrenia.R;

public class ConfirmBankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_bank);
    }
}

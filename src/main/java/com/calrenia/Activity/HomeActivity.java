/*
 * Hosts the main screens in one container and puts a new fragment in it on each bottom-tab tap. It
 * also offers a logout confirmation that wipes the default shared preferences and restarts at
 * sign-in. Home is loaded only on first creation; after a configuration change, the fragment
 * manager restores whatever was shown.
 */
package com.calrenia.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calrenia.Fragment.ActivityFragment;
import com.calrenia.Fragment.CenterFragment;
import com.calrenia.Fragment.HomeFragment;
import com.calrenia.R;

/**
 * Shell after sign-in: R.id.fragmentContainer holds the current screen, and the bottom bar opens
 * Home, Activity and Account.
 */
public class HomeActivity extends AppCompatActivity {
  TextView tab_home, tab_activity, tab_account;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    tab_home = findViewById(R.id.tab_home);
    tab_activity = findViewById(R.id.tab_activity);
    tab_account = findViewById(R.id.tab_account);
    tab_home.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each tap builds a fresh fragment, so a screen is rebuilt even when its own tab is tapped
        // again.
        loadFragment(new HomeFragment());
      }
    });
    tab_activity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadFragment(new ActivityFragment());
      }
    });
    tab_account.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadFragment(new CenterFragment());
      }
    });
    // Skipped on recreation so the fragment the system restores is not replaced by Home.
    if (savedInstanceState == null) {
      loadFragment(new HomeFragment());
    }
  }

  private void loadFragment(Fragment fragment) {
    // replace removes the current fragment, and nothing goes on the back stack, so Back leaves the
    // activity rather than stepping through earlier tabs.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
  }

  /**
   * Asks first; on yes the stored member is forgotten and the sign-in screen opens alone.
   */
  public void application_logout_dialogBox() {
    new AlertDialog.Builder(this)
        .setMessage("Do you want to logout?")
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // Clears every entry in the default preferences file; commit writes it synchronously
            // before the sign-in screen starts.
            PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).edit().clear().commit();
            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            // These flags end every activity in the task, so Back cannot return to screens opened
            // while signed in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
          }
        })
        .setNegativeButton(android.R.string.no, null)
        .show();
  }
}

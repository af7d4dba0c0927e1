/*
 * Switches one container between the referral-data fragment and the team fragment when either tab
 * is tapped. It starts on the data tab the first time the activity is created. Each tap replaces
 * the current fragment with a new instance and adds nothing to the back stack.
 */
package com.calrenia.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calrenia.Fragment.DataFragment;
import com.calrenia.Fragment.MyTeamFragment;
import com.calrenia.R;

/**
 * Promotion screen: referral data and my team, as two tabs over one container.
 */
public class PromotionActivity extends AppCompatActivity {
  TextView tab_data, tab_myteam;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_promotion);
    tab_data = findViewById(R.id.tab_data);
    tab_myteam = findViewById(R.id.tab_myteam);
    tab_data.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadFragment(new DataFragment());
      }
    });
    tab_myteam.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadFragment(new MyTeamFragment());
      }
    });
    // Skipped when restoring, so the fragment the system recreates is kept.
    if (savedInstanceState == null) {
      loadFragment(new DataFragment());
    }
  }

  private void loadFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.promotionContainer, fragment).commit();
  }
}

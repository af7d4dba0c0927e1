/*
 * Shows one level's members passed in through the intent. The "Level" string extra labels the
 * screen, and the "model" parcelable list fills a vertical list. The empty-state label shows
 * instead when that list is missing or empty. No network call is made.
 */
package com.calrenia.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.LevelReportMemberAdapter;
import com.calrenia.Model.LevelReportMemberListModel;
import com.calrenia.R;

import java.util.ArrayList;

/**
 * Members of one level of the downline, as MyTeamListAdapter hands them on.
 */
public class LevelReportActivity extends AppCompatActivity {
  TextView tv_level, datanotaval;
  RecyclerView rv_levelmemberlist;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_level_report);
    tv_level = findViewById(R.id.tv_level);
    datanotaval = findViewById(R.id.datanotaval);
    rv_levelmemberlist = findViewById(R.id.rv_levelmemberlist);
    ArrayList<LevelReportMemberListModel> members = getIntent().getParcelableArrayListExtra("model");
    // A missing "Level" extra makes the label read "Level: null", by Java string concatenation.
    tv_level.setText("Level: " + getIntent().getStringExtra("Level"));
    // Null covers an intent started without the "model" extra.
    if (members == null || members.isEmpty()) {
      datanotaval.setVisibility(View.VISIBLE);
      rv_levelmemberlist.setVisibility(View.GONE);
    } else {
      // The layout manager and adapter are set only when there are rows to show.
      rv_levelmemberlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      rv_levelmemberlist.setAdapter(new LevelReportMemberAdapter(this, members));
    }
  }
}

/*
 * Lets the user pick a problem category and passes it to SupGenerateTicketActivity as the
 * "problemtype" extra. Checking any of the four radio buttons opens the ticket form at once and
 * finishes this screen, with no separate submit step. The back button returns to the ticket list
 * as a new SupportActivity.
 */
package com.calrenia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.calrenia.R;

public class SupportPreInqFormActivity extends AppCompatActivity {

    ImageView back;

    /**
     * Holds the label of the chosen category and is used only to fill the "problemtype" extra.
     */
    String ProblemType;

    private RadioGroup radiogroup1;
    private RadioButton rechargeprobem;
    private RadioButton withdrawalprobem;
    private RadioButton passwordprobem;
    private RadioButton bonusandcommisionprobem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_pre_inq_form);

        back=findViewById(R.id.back);

        radiogroup1 = findViewById(R.id.radiogroup1);
        rechargeprobem = findViewById(R.id.rechargeprobem);
        withdrawalprobem = findViewById(R.id.withdrawalprobem);
        passwordprobem = findViewById(R.id.passwordprobem);
        bonusandcommisionprobem = findViewById(R.id.bonusandcommisionprobem);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the list as a new screen and finishing this one makes that list reload
                // its tickets in onResume.
                Intent intent=new Intent(SupportPreInqFormActivity.this , SupportActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Fires on each change of checked button. A RadioGroup keeps one button checked at a time,
        // so at most one branch below matches; if the check is cleared, none match and nothing
        // happens.
        radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {

                // The branch reads each button's isChecked state rather than checkedId. The label
                // strings are passed to the next screen exactly as written here.
                if (rechargeprobem.isChecked()) {
                    ProblemType = "RECHARGE PROBLEM";

                    Intent intent = new Intent(getApplicationContext(), SupGenerateTicketActivity.class);
                    intent.putExtra("problemtype", ProblemType);
                    startActivity(intent);
                    // Finishing removes this form from the back stack, so leaving the ticket form
                    // does not lead back to a form with a button already checked.
                    finish();
                }
                if (withdrawalprobem.isChecked()) {
                    ProblemType = "WITHDRAWAL PROBLEM";

                    Intent intent = new Intent(getApplicationContext(), SupGenerateTicketActivity.class);
                    intent.putExtra("problemtype", ProblemType);
                    startActivity(intent);
                    finish();
                }
                if (passwordprobem.isChecked()) {
                    ProblemType = "PASSWORD";

                    Intent intent = new Intent(getApplicationContext(), SupGenerateTicketActivity.class);
                    intent.putExtra("problemtype", ProblemType);
                    startActivity(intent);
                    finish();
                }
                if (bonusandcommisionprobem.isChecked()) {
                    ProblemType = "BONUS AND COMMISSION BONUS";

                    Intent intent = new Intent(getApplicationContext(), SupGenerateTicketActivity.class);
                    intent.putExtra("problemtype", ProblemType);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}

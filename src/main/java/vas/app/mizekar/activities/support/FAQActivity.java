/*
 * Shows the frequently asked questions screen from the faq_activity layout, sets its toolbar title
 * and wires a back button. Leaving by the button or by system back both go through onBackPressed,
 * so the slide-out animation is applied either way.
 */
package vas.app.mizekar.activities.support;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FAQActivity extends AppCompatActivity {
    static String WhichPage = "SupportActivity";
    TextViewIcon BackBTN;
    TextViewFontBold toolbarHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_activity);
        // Views must be bound before the title is set, because toolbarHeader is only assigned
        // inside DefineViews.
        DefineViews();
        toolbarHeader.setText("سئوالات متداول");
    }

    public void DefineViews() {
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
        }
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed rather than finish, so the custom slide transition in
                // onBackPressed also runs for the toolbar button.
                FAQActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

// Stand-in for the Cardinal Mobile SDK's challenge screen (3-D Secure step-up), which no registry
// serves: the issuer asks the person to confirm the payment; "Verify" validates the challenge as
// SUCCESS, back cancels it (CANCEL). The result goes to the SDK's validate callback, then back to
// the activity that started the challenge (onActivityResult), as the SDK does.
package com.cardinalcommerce.cardinalmobilesdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cardinalcommerce.cardinalmobilesdk.Cardinal;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;

public class ChallengeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText("Your bank asks you to confirm this payment");
        layout.addView(message);
        Button verify = new Button(this);
        verify.setText("Verify");
        verify.setOnClickListener(v -> validated(CardinalActionCode.SUCCESS, RESULT_OK));
        layout.addView(verify);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        validated(CardinalActionCode.CANCEL, RESULT_CANCELED);
    }

    private void validated(CardinalActionCode actionCode, int resultCode) {
        Cardinal.getInstance().challengeValidated(this, actionCode);
        setResult(resultCode);
        finish();
    }
}

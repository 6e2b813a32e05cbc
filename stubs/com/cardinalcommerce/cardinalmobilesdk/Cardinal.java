// Stand-in for the Cardinal Mobile SDK (3-D Secure), which no registry serves: the members the app
// calls. Setup completes at once; a challenge (cca_continue) opens the stand-in challenge screen
// for a result, whose answer the validate callback gets before the starting activity's
// onActivityResult.
package com.cardinalcommerce.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;
import com.cardinalcommerce.cardinalmobilesdk.ui.ChallengeActivity;
import java.util.UUID;

public class Cardinal {
    private static final Cardinal INSTANCE = new Cardinal();

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
    }

    /** Reports a new consumer session id for the given server JWT. */
    public void init(String serverJwt, CardinalInitService service) {
        service.onSetupCompleted(UUID.randomUUID().toString());
    }

    private static final int CHALLENGE_REQUEST = 0xCA3D;
    private String challengePayload;
    private CardinalValidateReceiver challengeReceiver;

    /** Starts the challenge screen for a result on the activity's main thread. */
    public void cca_continue(String transactionId, String payload, Activity activity, CardinalValidateReceiver receiver) {
        challengePayload = payload;
        challengeReceiver = receiver;
        activity.runOnUiThread(() -> activity.startActivityForResult(new Intent(activity, ChallengeActivity.class), CHALLENGE_REQUEST));
    }

    /** The challenge's answer: SUCCESS hands the payload back as the server JWT, others none. */
    public void challengeValidated(Context context, CardinalActionCode actionCode) {
        challengeReceiver.onValidated(context, new ValidateResponse(actionCode, 0, ""),
                actionCode == CardinalActionCode.SUCCESS ? challengePayload : null);
    }
}

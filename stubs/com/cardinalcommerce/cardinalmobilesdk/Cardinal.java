// Stand-in for the Cardinal Mobile SDK (3-D Secure), which no registry serves: the members the app
// calls. Plain pass-through: setup completes at once and every challenge validates as SUCCESS.
package com.cardinalcommerce.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;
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

    /** The challenge passes: SUCCESS, with the payload handed back as the server JWT. */
    public void cca_continue(String transactionId, String payload, Activity activity, CardinalValidateReceiver receiver) {
        receiver.onValidated(activity, new ValidateResponse(CardinalActionCode.SUCCESS, 0, ""), payload);
    }
}

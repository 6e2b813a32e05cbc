/*
 * Checks two error paths in the payment client: building an HttpError from a status, message and
 * JSON body, and turning a failed Single into an error value. The second path also writes to the
 * shared session state subject on PaymentServiceGateway. For that reason the two conversions run
 * in order, and each is followed by a read of that subject.
 */
package com.bp.mobile.bpme.payment;

import static org.junit.Assert.assertEquals;

import com.bp.mobile.bpme.api.PaymentServiceGateway;
import io.reactivex.Single;
import javax.net.ssl.SSLHandshakeException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;

// How failures become results: an HTTP error keeps the server's error body, and a failed call
// becomes an SSL (901) or internal (900) error that also sets the session's SSL state.
public class ErrorMappingTest {

    @Test
    public void httpErrorKeepsTheServersErrorDetails() {
        // The JSON body is parsed into the error's errorResponse, and the first entry's title is
        // the one read back.
        PaymentError.HttpError error = ApiResponse.Companion.fromErrorResponse(422, "Unprocessable", ResponseBody.create(
                "{\"errors\":[{\"code\":\"E1\",\"title\":\"Declined\",\"source\":\"pos\"}]}", MediaType.get("application/json")));
        assertEquals(422, error.getCode());
        assertEquals("Declined", error.getErrorResponse().getErrors().get(0).getTitle());
    }

    @Test
    public void failedCallBecomesAnSslOrInternalErrorAndSetsTheSslState() {
        // An SSLHandshakeException becomes an emitted value with code 901 and the exception's
        // message, rather than staying an error.
        NetworkResultKtKt.toInternalErrorIfCase(Single.<ApiResponse>error(new SSLHandshakeException("pin")))
                .test().assertValue(new PaymentError.SslException(901, "pin", null));
        assertEquals(true, PaymentServiceGateway.INSTANCE.getSessionStateSubject().getValue());
        // Any other exception maps to code 900. Running it second shows that it sets the subject
        // back to false.
        NetworkResultKtKt.toInternalErrorIfCase(Single.<ApiResponse>error(new RuntimeException("down")))
                .test().assertValue(new PaymentError.HttpError(900, "down", null));
        assertEquals(false, PaymentServiceGateway.INSTANCE.getSessionStateSubject().getValue());
    }
}

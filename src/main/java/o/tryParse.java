package o;

import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserConsents;

/**
 * A consents answer of an identity provider that maps to the app's own consents
 * (ResponseGetUserConsents).
 */
public interface tryParse {

    BPmeUserConsents convertConsentsProviderResponseToInternalClass();
}

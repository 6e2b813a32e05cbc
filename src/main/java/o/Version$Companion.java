package o;

import com.bp.mobile.bpme.commonlibrary.api.model.BPmeCreateOrUpdateUserConsents;

/**
 * A consent create/update answer of an identity provider that maps to the app's own result
 * (ResponseGetUserConsents).
 */
public interface Version$Companion {

    BPmeCreateOrUpdateUserConsents convertCreateOrUpdateUserConsentsProviderResponseToInternalClass();
}

/*
 * Collects consent changes in two in-memory lists and sends them in one step. Consents with no
 * server record become ConsentRequest entries, and changes to existing records become
 * ConsentResponse entries carrying that record's id. addOrUpdateConsent picks the list by looking
 * the type up in a UserConsentsResponse, and each add replaces any queued entry of the same type,
 * compared case-insensitively. submitConsents wraps the lists into payloads and hands them to the
 * CarWashFeature registered in SessionManager. The static helpers only read a fetched
 * UserConsentsResponse and never touch the queued lists.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.ConsentRequest;
import com.bp.mobile.bpme.commonlibrary.model.ConsentRequestBatch;
import com.bp.mobile.bpme.commonlibrary.model.ConsentResponse;
import com.bp.mobile.bpme.commonlibrary.model.RequestPayload;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentRecord;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.state.ContactMethod;
import com.bp.mobile.bpme.commonlibrary.utils.SimpleListChecker;

import java.util.ArrayList;
import java.util.List;

public class ConsentManager implements ConsentProvider {

    /**
     * Queued consents with no server record yet; null until the first addPendingConsent, and sent
     * through purchase.
     */
    private List<ConsentRequest> requests;
    /**
     * Queued changes to consents that already have a server id; null until the first addConsent,
     * and sent through submitConsents.
     */
    private List<ConsentResponse> responses;
    /**
     * Used only to read the app-name string resource into each request; when it is null, requests
     * carry no app name.
     */
    private Context context;

    private static final String[] marketingChannels = {ContactMethod.SMS.getValue(),
                                                       ContactMethod.EMAIL.getValue(),
                                                       ContactMethod.POSTAL.getValue()};


    public ConsentManager(Context context) {
        this.context = context;
    }

    /**
     * The list must exist first because removePendingConsent iterates it directly. Removing before
     * adding keeps at most one queued request per consent type, so the last call for a type wins.
     */
    public void addPendingConsent(String consentName, boolean acceptance, String version, List<String> channels) {
        if (requests == null) {
            requests = new ArrayList<>();
        }
        removePendingConsent(consentName);
        ConsentRequest consentRequest = createRequest(consentName, acceptance, version, channels);
        requests.add(consentRequest);
    }

    private ConsentRequest createRequest(String consentName, boolean acceptance, String version, List<String> channels) {
        ConsentRequest consentRequest = new ConsentRequest();
        consentRequest.setConsentType(consentName);

        // General Marketing, matched case-insensitively, never gets a null channel list. Its
        // accepted flag comes from SimpleListChecker applied to both the flag and the original
        // channels, not from the flag alone. Other types pass channels and flag through unchanged,
        // null included.
        if (isGeneralMarketing(consentName)) {
            consentRequest.setChannelList(nonNullChannels(channels));
            consentRequest.setAccepted(new SimpleListChecker().isNotEmpty(acceptance, channels));
        } else {
            consentRequest.setChannelList(channels);
            consentRequest.setAccepted(acceptance);
        }

        if (context != null) {
            consentRequest.setAppName(context.getString(com.bp.mobile.bpme.commonlibrary.R.string.consent_management_country));
        }

        // A null version leaves the field unset rather than writing null.
        if (version != null) {
            consentRequest.setVersion(version);
        }
        return consentRequest;
    }

    /**
     * Case-insensitive here, while hasConsent and getMarketingChannel compare the same name
     * case-sensitively.
     */
    private boolean isGeneralMarketing(String consentName) {
        return consentName.equalsIgnoreCase("General Marketing");
    }

    /**
     * Uses the same replace-then-add rule as addPendingConsent, but on the responses list; the id
     * ties the change to the existing server record.
     */
    public void addConsent(String consentName, String id, boolean acceptance, String version, List<String> messageMedium) {
        if (responses == null) {
            responses = new ArrayList<>();
        }
        removeConsent(consentName);

        ConsentResponse consentResponse = createResponse(consentName, id, acceptance, version, messageMedium);
        responses.add(consentResponse);
    }

    private ConsentResponse createResponse(String consentName, String id, boolean acceptance, String version, List<String> messageMedium) {
        ConsentResponse consentResponse = new ConsentResponse();
        consentResponse.setConsentType(consentName);
        consentResponse.setConsentId(id);

        // General Marketing is handled as in createRequest, but responses get no app name.
        if (isGeneralMarketing(consentName)) {
            consentResponse.setChannelList(nonNullChannels(messageMedium));
            consentResponse.setAccepted(new SimpleListChecker().isNotEmpty(acceptance, messageMedium));
        } else {
            consentResponse.setChannelList((messageMedium));
            consentResponse.setAccepted(acceptance);
        }

        if (version != null) {
            consentResponse.setVersion(version);
        }
        return consentResponse;
    }

    // Updates an existing user consent if one of this type is known, otherwise queues a new one.
    public void addOrUpdateConsent(String consentName, boolean acceptance, String version, List<String> channels, UserConsentsResponse consentsResponse) {
        UserConsentRecord existingRecord = null;

        if (consentsResponse != null && consentsResponse.getUserConsents() != null) {
            // The loop does not stop at a match, so if several records share the type, the last
            // one's id is used. Types are compared case-sensitively. Example: for name "General
            // Marketing" and records "Terms" and "General Marketing", this goes to addConsent with
            // the second record's id. A null response or no match queues a pending request
            // instead.
            for (UserConsentRecord record: consentsResponse.getUserConsents()) {
                if (record.getConsentType().equals(consentName)) {
                    existingRecord = record;
                }
            }
        }

        if (existingRecord != null) {
            addConsent(consentName, existingRecord.getId(), acceptance, version, channels);
        } else {
            addPendingConsent(consentName, acceptance, version, channels);
        }
    }

    /**
     * Removes only the first request whose type matches, ignoring case. The break right after the
     * removal stops the for-each loop from advancing over a list it has just changed, which would
     * throw ConcurrentModificationException. Expects requests to be non-null, which
     * addPendingConsent ensures before calling.
     */
    public void removePendingConsent(String consentName) {
        for (ConsentRequest request : requests) {
            if (request.getConsentType().equalsIgnoreCase(consentName)) {
                requests.remove(request);
                break;
            }
        }
    }

    /**
     * Works like removePendingConsent but on responses: one removal, the same break, and a
     * non-null list, which addConsent ensures.
     */
    public void removeConsent(String consentName) {
        for (ConsentResponse response : responses) {
            if (response.getConsentType().equalsIgnoreCase(consentName)) {
                responses.remove(response);
                break;
            }
        }
    }

    private List<String> nonNullChannels(List<String> channels) {
        return channels == null ? new ArrayList<>() : channels;
    }

    /**
     * Does nothing when no consent was ever queued and the list is still null.
     */
    public void clearPendingConsents() {
        if (requests != null) {
            requests.clear();
        }
    }

    public void clearConsents() {
        if (responses != null) {
            responses.clear();
        }
    }

    /**
     * Chooses calls by which lists hold entries. If both are non-empty, purchase runs first and
     * andThen subscribes submitConsents only after it completes, so an error in purchase skips the
     * second call. If one is non-empty, only its call runs. If neither is, an already-complete
     * Completable is returned without any network call. Example: one pending request and no
     * responses ends in the purchase branch alone.
     */
    public io.reactivex.Completable submitConsents(Context context) {
        ConsentRequestBatch requestBatch = buildRequestBatch(context);
        RequestPayload consentRequest = buildConsentRequest(context);

        if (requestBatch.getRequestData() != null && requestBatch.getRequestData().size() > 0 && consentRequest.getRequestData() != null && consentRequest.getRequestData().size() > 0) {
            return SessionManager.getInstance().getCarWashFeature().purchase(context, requestBatch)
                    .andThen(SessionManager.getInstance().getCarWashFeature().submitConsents(context, consentRequest));
        }
        else if (requestBatch.getRequestData() != null && requestBatch.getRequestData().size() > 0) {
            return SessionManager.getInstance().getCarWashFeature().purchase(context, requestBatch);
        }
        else if (consentRequest.getRequestData() != null && consentRequest.getRequestData().size() > 0) {
            return SessionManager.getInstance().getCarWashFeature().submitConsents(context, consentRequest);
        }

        return io.reactivex.Completable.complete();
    }

    /**
     * The batch gets the requests field, which is null if nothing was queued; submitConsents
     * checks for null and for size before using it.
     */
    public ConsentRequestBatch buildRequestBatch(Context context) {
        ConsentRequestBatch consentRequestBatch = new ConsentRequestBatch();
        consentRequestBatch.setRequestData(requests);
        return consentRequestBatch;
    }

    public RequestPayload buildConsentRequest(Context context) {
        RequestPayload consentRequest = new RequestPayload();
        consentRequest.setRequestData(responses);
        return consentRequest;
    }

    /**
     * The first record of this type decides, and it counts only when accepted; a General Marketing
     * record also needs a non-null channel consent. Example: an accepted General Marketing record
     * with null channel consent gives false, while an accepted record of another type gives true.
     * A null response or list gives false.
     */
    public static boolean hasConsent(String consentType, UserConsentsResponse consentsResponse) {
        if (consentsResponse != null && consentsResponse.getUserConsents() != null) {
            for (UserConsentRecord consentRecord : consentsResponse.getUserConsents()) {
                if (consentRecord.getConsentType().equals(consentType) && consentRecord.isAccepted()) {
                    return !consentType.equals("General Marketing") || consentRecord.getChannelConsent() != null;
                }
            }
        }
        return false;
    }

    /**
     * True if any record of the type exists, accepted or not.
     */
    public static boolean hasConsentOf(String consentType, UserConsentsResponse consentsResponse) {
        if (consentsResponse != null && consentsResponse.getUserConsents() != null) {
            for (UserConsentRecord consentRecord : consentsResponse.getUserConsents()) {
                if (consentRecord.getConsentType().equals(consentType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only containsText is lowercased, so text matches only in lower case; a null containsText
     * gives false. Example: ("email", "SMS,Email") is true, but ("Email", "SMS,Email") is false.
     */
    public static boolean containsText(String text, String containsText) {
        if (containsText == null) {
            return false;
        }

        return containsText.toLowerCase().contains(text);
    }

    /**
     * Returns the lower-cased channel consent of the first accepted General Marketing record that
     * has one, skipping accepted records without it; returns null when none qualifies.
     */
    public static String getMarketingChannel(UserConsentsResponse consentsResponse) {

        if (consentsResponse != null && consentsResponse.getUserConsents() != null) {
            for (UserConsentRecord consentRecord : consentsResponse.getUserConsents()) {
                if (consentRecord.getConsentType().equals("General Marketing") && consentRecord.isAccepted()) {
                   if (consentRecord.getChannelConsent() != null) {
                       return consentRecord.getChannelConsent().toLowerCase();
                   }
                }
            }
        }
        return null;
    }

}

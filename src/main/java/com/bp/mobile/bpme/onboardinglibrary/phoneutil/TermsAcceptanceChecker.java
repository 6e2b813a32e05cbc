/*
 * Works out from the signed-in user's stored ID token whether the terms and conditions and the
 * privacy policy must be accepted again. Each method that takes a Context calls
 * getCustomAttributes, which reads the "id_token" preference and decodes it again, so nothing is
 * cached between calls. The version checks go through isReacceptanceNeeded and compareVersions.
 * checkTermsAndPrivacyDisplayed also stores its combined result in preferences, while
 * hasNeverAccepted only looks for a user with no acceptance flag and no approved version for
 * either document.
 */
package com.bp.mobile.bpme.onboardinglibrary.phoneutil;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.CustomAttributes;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;

public class TermsAcceptanceChecker {
    /**
     * True when the document is unaccepted, either version is missing, or the approved version
     * sorts before the latest. Versions are compared dot-separated segment by segment, numerically
     * where possible, e.g. "1.9" vs "1.10" gives true.
     */
    public static boolean isReacceptanceNeeded(boolean isAccepted, String approvedVersion, String latestVersion) {
        return (!isAccepted ||
                approvedVersion == null ||
                latestVersion == null ||
                compareVersions(approvedVersion, latestVersion) < 0);
    }

    /**
     * Returns negative, zero or positive as a sorts before, equal to or after b. Missing trailing
     * segments count as "0", so "1.2" and "1.2.0" are equal.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Each segment is trimmed, so "1. 2" still parses as 1 and 2.
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int cmp;
            try {
                // Long.compare avoids the overflow a subtraction could cause; a segment that is
                // not a number or is too large for a long falls to the string comparison below.
                cmp = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                // Lexicographic fallback, e.g. "2" vs "beta": parsing "beta" fails and '2' sorts
                // before 'b', so the result is negative.
                cmp = sa.compareTo(sb);
            }
            if (cmp != 0) {
                return cmp;
            }
        }
        return 0;
    }

    public static CustomAttributes getCustomAttributes(Context context) {
        // Decodes the token from preferences on every call and returns its payload's custom
        // attributes.
        JwtToken token = JwtToken.from(PreferenceHelper.getString(context, "id_token"));
        return token.getPayload().customAttributes;
    }

    public static String getPrivacyPolicyLatestVersion(Context context) {
        CustomAttributes customAttributes = getCustomAttributes(context);
        return customAttributes.privacyPolicyLatestVersion;
    }

    public static String getTermsLatestVersion(Context context) {
        CustomAttributes customAttributes = getCustomAttributes(context);
        return customAttributes.termsAndConditionsLatestVersion;
    }

    public static boolean isPrivacyPolicyReacceptanceNeeded(Context context) {
        CustomAttributes customAttributes = getCustomAttributes(context);
        return isReacceptanceNeeded(
                customAttributes.privacyPolicyAccepted,
                customAttributes.privacyPolicyApprovedVersion,
                customAttributes.privacyPolicyLatestVersion
        );
    }

    public static boolean checkTermsAndPrivacyDisplayed(Context context) {
        CustomAttributes customAttributes = getCustomAttributes(context);
        // Despite its name, this holds true when the terms still need to be accepted.
        boolean isTermsAccepted = isReacceptanceNeeded(
                customAttributes.termsAndConditionsAccepted,
                customAttributes.termsAndConditionsApprovedVersion,
                customAttributes.termsAndConditionsLatestVersion
        );
        boolean isPPAccepted = isReacceptanceNeeded(
                customAttributes.privacyPolicyAccepted,
                customAttributes.privacyPolicyApprovedVersion,
                customAttributes.privacyPolicyLatestVersion
        );
        // True if either document needs acceptance; it is saved under the displayed key before
        // being returned.
        boolean hasNeverAccepted = isPPAccepted || isTermsAccepted;
        PreferenceHelper.putBoolean(context, "is_accept_terms_and_privacy_policy_displayed", hasNeverAccepted);
        return hasNeverAccepted;
    }

    public static boolean hasNeverAccepted(Context context) {
        CustomAttributes customAttributes = getCustomAttributes(context);
        boolean isNeverAcceptedPP = isNeverAccepted(
                customAttributes.privacyPolicyAccepted,
                customAttributes.privacyPolicyApprovedVersion
        );
        boolean isNeverAcceptedTerms = isNeverAccepted(
                customAttributes.termsAndConditionsAccepted,
                customAttributes.termsAndConditionsApprovedVersion
        );
        // Both documents must be unaccepted and have no approved version, so a user who accepted
        // only one gives false.
        return isNeverAcceptedPP && isNeverAcceptedTerms;
    }

    public static boolean isNeverAccepted(boolean isAccepted, String approvedVersion) {
        // A false flag alone is not enough; any recorded approved version counts as a past
        // acceptance.
        return approvedVersion == null && !isAccepted;
    }
}

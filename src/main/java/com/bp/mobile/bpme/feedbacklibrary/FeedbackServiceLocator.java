/*
 * Lazily creates one FeedbackApiClient and one FeedbackRepository, caches them in static fields,
 * and hands the same instances to every caller.
 */
package com.bp.mobile.bpme.feedbacklibrary;

import android.content.Context;

import com.bp.mobile.bpme.feedbacklibrary.api.FeedbackApiClient;
import com.bp.mobile.bpme.feedbacklibrary.repository.FeedbackRepository;

public class FeedbackServiceLocator {

	// Local instances
	private static FeedbackApiClient feedbackClient;
	private static FeedbackRepository ratingRepository;

	/**
	 * The context and transactionId are used only on the first call. Later calls return the cached
	 * client whatever arguments they pass.
	 */
	public static FeedbackApiClient getFeedbackClient(Context context, String transactionId) {
		if(feedbackClient == null) {
			feedbackClient = new FeedbackApiClient(context, transactionId);
		}
		return feedbackClient;
	}

	public static FeedbackRepository getRatingRepository() {
		if(ratingRepository == null) {
			ratingRepository = new FeedbackRepository();
		}
		return ratingRepository;
	}
}

/*
 * Holds one feedback submission in final fields that are filled only through the nested builder.
 * Callers chain the with methods in any order and then call build, which passes the builder into
 * the public constructor to copy its current values.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

public class FeedbackData {

	private final String userEmail;
	private final float feedbackRating;
	private final String contactMe;
	private final String feedback;
	private final String transactionId;

	/**
	 * Copies the builder's values as they are now, so later with calls on the same builder never
	 * change this instance.
	 */
	public FeedbackData(FeedbackDataBuilder builder) {
		this.userEmail = builder.userEmail;
		this.feedbackRating = builder.feedbackRating;
		this.contactMe = builder.contactMe;
		this.feedback = builder.feedback;
		this.transactionId = builder.transactionId;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public float getFeedbackRating() {
		return feedbackRating;
	}

	public String getContactMe() {
		return contactMe;
	}

	public String getFeedback() {
		return feedback;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public static class FeedbackDataBuilder {
		private String userEmail;
		/**
		 * An unset rating stays 0.0f and unset strings stay null, because build performs no
		 * checks.
		 */
		private float feedbackRating;
		private String contactMe;
		private String feedback;
		private String transactionId;

		public FeedbackDataBuilder withUserEmail(String userEmail) {
			this.userEmail = userEmail;
			return this;
		}

		public FeedbackDataBuilder withFeedbackRating(float feedbackRating) {
			this.feedbackRating = feedbackRating;
			return this;
		}

		public FeedbackDataBuilder withContactMe(String contactMe) {
			this.contactMe = contactMe;
			return this;
		}

		public FeedbackDataBuilder withFeedback(String feedback) {
			this.feedback = feedback;
			return this;
		}

		public FeedbackDataBuilder withTransactionId(String transactionId) {
			this.transactionId = transactionId;
			return this;
		}

		public FeedbackData build() {
			return new FeedbackData(this);
		}
	}
}

/*
 * Holds one feedback submission, built through the nested FeedbackBuilder. Each with-method sets
 * one value and returns the same builder for chaining, and build copies the builder's current
 * values into a new Feedback. Feedback has no setters, so its values are fixed once it is built.
 */
package com.bp.mobile.bpme.commonlibrary.model;

public class Feedback {

    private String userEmail;
    private float feedbackRating;
    private String contactMe;
    private String feedback;
    private String transactionId;

    /**
     * Copies the values, so later builder calls do not change an already built Feedback; a value
     * never set stays null, or 0.0 for the rating.
     */
    public Feedback(FeedbackBuilder builder) {
        this.userEmail = builder.userEmail;
        this.feedbackRating = builder.feedbackRating;
        this.contactMe = builder.contactMe;
        this.feedback = builder.feedback;
        this.transactionId = builder.transactionId;
    }


    public String getContactMe() {
        return contactMe;
    }

    public String getFeedback() {
        return feedback;
    }

    public float getFeedbackRating() {
        return feedbackRating;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public static class FeedbackBuilder {
        private String userEmail;
        private float feedbackRating;
        private String contactMe;
        private String feedback;
        private String transactionId;

        public FeedbackBuilder withUserEmail(final String userEmail) {
            this.userEmail = userEmail;
            return this;
        }

        /**
         * Any float is accepted; no range is checked here.
         */
        public FeedbackBuilder withFeedbackRating(final float feedbackRating) {
            this.feedbackRating = feedbackRating;
            return this;
        }

        public FeedbackBuilder withContactMe(final String contactMe) {
            this.contactMe = contactMe;
            return this;
        }

        public FeedbackBuilder withFeedback(final String feedback) {
            this.feedback = feedback;
            return this;
        }

        public FeedbackBuilder withTransactionId(final String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new, independent Feedback made from
         * the current values.
         */
        public Feedback build () {
            return new Feedback(this);
        }

    }
}

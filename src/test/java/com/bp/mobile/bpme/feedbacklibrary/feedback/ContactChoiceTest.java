package com.bp.mobile.bpme.feedbacklibrary.feedback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The contact preference sent with a feedback: any label that says "not" is a "No".
public class ContactChoiceTest {

    @Test
    public void labelWithNotMapsToNoAnyOtherToYes() {
        ContextFeedbackDataSource source = new ContextFeedbackDataSource(null);
        assertEquals("No", source.mapContactChoice("Do not contact me"));
        assertEquals("Yes", source.mapContactChoice("Yes, contact me"));
    }
}

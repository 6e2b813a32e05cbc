package com.bp.mobile.bpme.feedbacklibrary.remote.soap.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The column (name and value) that selects the recipient whose stored feedback is read.
 */
@Root(name = "COLUMN")
public class RecipientColumn {

    @Element(name = "NAME")
    private String name;
    @Element(name = "VALUE")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

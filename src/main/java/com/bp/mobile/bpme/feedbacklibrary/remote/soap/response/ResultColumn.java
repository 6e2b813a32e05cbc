package com.bp.mobile.bpme.feedbacklibrary.remote.soap.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One stored column (name and value) of the recipient in the reply, e.g. the rating.
 */
@Root(name = "COLUMN", strict = false)
public class ResultColumn {

    @Element(name = "NAME", required = false)
    private String name;
    @Element(name = "VALUE", required = false)
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

/*
 * A Simple XML element for the SelectRecipientData request. It carries a column, the recipient
 * email and a list id, written as COLUMN, EMAIL and LIST_ID in the given namespace. Non-strict
 * mode ignores extra elements when reading.
 */
package com.bp.mobile.bpme.feedbacklibrary.remote.soap.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SelectRecipientData", strict = false)
@Namespace(reference = "http://www.webserviceX.NET")
public class SelectRecipientData {

    @Element(name = "COLUMN")
    private RecipientColumn column;
    @Element(name = "EMAIL")
    private String email;
    @Element(name = "LIST_ID")
    private long listId;

    public RecipientColumn getColumn() {
        return column;
    }

    public String getEmail() {
        return email;
    }

    public long getListId() {
        return listId;
    }

    public void setColumn(RecipientColumn column) {
        this.column = column;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

}

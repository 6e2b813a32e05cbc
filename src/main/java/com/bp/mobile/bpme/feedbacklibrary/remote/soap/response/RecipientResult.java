/*
 * A Simple XML mapping of the RESULT element in a SOAP reply. It holds recipient details, an
 * optional COLUMNS list and a SUCCESS value, all kept as raw strings. Mapping is non-strict, so
 * unlisted elements are ignored. SUCCESS is the only required element: a RESULT without it fails
 * to parse, while any other missing element leaves its field null. Each field has a matching
 * getter and setter.
 */
package com.bp.mobile.bpme.feedbacklibrary.remote.soap.response;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class RecipientResult {

    /**
     * Null when the reply has no COLUMNS element.
     */
    @ElementList(name = "COLUMNS", required = false)
    private List<ResultColumn> columns;

    @Element(name = "CreatedFrom", required = false)
    private String createdFrom;

    @Element(name = "CRMLeadSource", required = false)
    private String crmLeadSource;

    /**
     * XML element names are case-sensitive, so "Email" and "EMAIL" are separate elements. This
     * field takes "Email" and email2 takes "EMAIL".
     */
    @Element(name = "Email", required = false)
    private String email;

    @Element(name = "EMAIL", required = false)
    private String email2;

    @Element(name = "EmailType", required = false)
    private String emailType;

    /**
     * The timestamp is kept as text; no date parsing happens here.
     */
    @Element(name = "LastModified", required = false)
    private String lastModified;

    /**
     * OptedIn and OptedOut stay as raw strings and are not converted to booleans.
     */
    @Element(name = "OptedIn", required = false)
    private String optedIn;

    @Element(name = "OptedOut", required = false)
    private String optedOut;

    @Element(name = "ORGANIZATION_ID", required = false)
    private String organizationId;

    @Element(name = "RecipientId", required = false)
    private String recipientId;

    @Element(name = "ResumeSendDate", required = false)
    private String resumeSendDate;

    /**
     * The one required element; its text is kept as given, with no parsing.
     */
    @Element(name = "SUCCESS")
    private String success;

    public List<ResultColumn> getColumns() {
        return columns;
    }

    public String getCreatedFrom() {
        return createdFrom;
    }

    public String getCrmLeadSource() {
        return crmLeadSource;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail2() {
        return email2;
    }

    public String getEmailType() {
        return emailType;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getOptedIn() {
        return optedIn;
    }

    public String getOptedOut() {
        return optedOut;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getResumeSendDate() {
        return resumeSendDate;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Despite the singular name, this replaces the whole COLUMNS list.
     */
    public void setColumn(List<ResultColumn> columns) {
        this.columns = columns;
    }

    public void setCreatedFrom(String createdFrom) {
        this.createdFrom = createdFrom;
    }

    public void setCrmLeadSource(String crmLeadSource) {
        this.crmLeadSource = crmLeadSource;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setOptedIn(String optedIn) {
        this.optedIn = optedIn;
    }

    public void setOptedOut(String optedOut) {
        this.optedOut = optedOut;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public void setResumeSendDate(String resumeSendDate) {
        this.resumeSendDate = resumeSendDate;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}

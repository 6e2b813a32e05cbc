/*
 * Holds one RESULT element of a SOAP response as plain strings, filled by Simple XML through the
 * annotated fields. strict=false lets unknown children be skipped. Every element except SUCCESS is
 * optional, so absent ones leave their field null. No value is parsed; dates, flags and
 * identifiers stay as sent.
 */
package com.bp.mobile.bpme.feedbacklibrary.retrofit.feedback.receive.response;

import java.util.List;

import o.Column;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class Result {

    /**
     * SUCCESS has no required=false, so Simple XML rejects a RESULT element that lacks it rather
     * than leaving the field null.
     */
    @Element(name = "SUCCESS")
    private String success;
    @Element(name = "Email", required = false)
    private String email;
    @Element(name = "ResumeSendDate", required = false)
    private String resumeSendDate;
    @Element(name = "LastModified", required = false)
    private String lastModified;
    @Element(name = "CRMLeadSource", required = false)
    private String crmLeadSource;
    @Element(name = "EmailType", required = false)
    private String emailType;
    /**
     * XML names are case-sensitive, so EMAIL and Email are two separate elements that fill email2
     * and email independently.
     */
    @Element(name = "EMAIL", required = false)
    private String email2;
    @Element(name = "ORGANIZATION_ID", required = false)
    private String organizationId;
    @Element(name = "OptedOut", required = false)
    private String optedOut;
    @Element(name = "RecipientId", required = false)
    private String recipientId;
    @Element(name = "OptedIn", required = false)
    private String optedIn;
    @Element(name = "CreatedFrom", required = false)
    private String createdFrom;
    /**
     * An absent COLUMNS element leaves the list null rather than empty, so callers of getColumns
     * must check for null.
     */
    @ElementList(name = "COLUMNS", required = false)
    private List<Column> columns = null;

    /**
     * OptedIn and OptedOut are separate raw strings; nothing here keeps them consistent with each
     * other.
     */
    public String getOptedIn() {
        return optedIn;
    }

    public void setOptedIn(String optedIn) {
        this.optedIn = optedIn;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /**
     * Named setColumn while the getter is getColumns; it replaces the whole list with the
     * reference given.
     */
    public void setColumn(List<Column> columns) {
        this.columns = columns;
    }

    /**
     * Returns the SUCCESS text exactly as received; reading it as a boolean is left to the caller.
     */
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getResumeSendDate() {
        return resumeSendDate;
    }

    public void setResumeSendDate(String resumeSendDate) {
        this.resumeSendDate = resumeSendDate;
    }

    public String getCrmLeadSource() {
        return crmLeadSource;
    }

    public void setCrmLeadSource(String crmLeadSource) {
        this.crmLeadSource = crmLeadSource;
    }

    public String getEmailType() {
        return emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOptedOut() {
        return optedOut;
    }

    public void setOptedOut(String optedOut) {
        this.optedOut = optedOut;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getCreatedFrom() {
        return createdFrom;
    }

    public void setCreatedFrom(String createdFrom) {
        this.createdFrom = createdFrom;
    }
}

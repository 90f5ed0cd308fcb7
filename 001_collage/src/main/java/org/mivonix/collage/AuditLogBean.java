/*
 * Holds one audit record for a single request: when it was logged, who called, the HTTP method,
 * the case type, imaging system, repository and document class involved, the source and node
 * addresses, the raw request and response bodies, the response code and the response time. It has
 * no logic or validation. Every getter returns its field unchanged and every setter overwrites it,
 * so any field the filler leaves unset stays null, or 0 for the response time.
 */
package org.mivonix.collage;

import java.util.Date;

public class AuditLogBean {

	/**
	 * The setter keeps the caller's Date object itself rather than a copy, so changing that Date
	 * afterwards also changes this record.
	 */
	private Date logEntryDate;
	private String connectingApplication;
	private String connectingUser;
	private String httpMethod;
	private String caseType;
	private String imagingSystem;
	private String repository;
	private String docClass;
	private String sourceIP;
	private String requestJSON;
	private String responseJSON;
	/**
	 * Kept as text rather than a number, so any string is accepted and callers convert the status
	 * code themselves.
	 */
	private String httpResponseCode;
	private String collageDocumentId;
	private String nodeIP;
	/**
	 * A primitive long, so an unset value reads as 0 rather than null and cannot be told apart
	 * from a real zero.
	 */
	private long responseTime;

	public Date getLogEntryDate() {
		return logEntryDate;
	}

	public void setLogEntryDate(Date logEntryDate) {
		this.logEntryDate = logEntryDate;
	}

	public String getConnectingApplication() {
		return connectingApplication;
	}

	public void setConnectingApplication(String connectingApplication) {
		this.connectingApplication = connectingApplication;
	}

	public String getConnectingUser() {
		return connectingUser;
	}

	public void setConnectingUser(String connectingUser) {
		this.connectingUser = connectingUser;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public String getCaseType() {
		return caseType;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public String getImagingSystem() {
		return imagingSystem;
	}

	public void setImagingSystem(String imagingSystem) {
		this.imagingSystem = imagingSystem;
	}

	public String getRepository() {
		return repository;
	}

	public void setRepository(String repository) {
		this.repository = repository;
	}

	public String getDocClass() {
		return docClass;
	}

	public void setDocClass(String docClass) {
		this.docClass = docClass;
	}

	public String getSourceIP() {
		return sourceIP;
	}

	public void setSourceIP(String sourceIP) {
		this.sourceIP = sourceIP;
	}

	public String getRequestJSON() {
		return requestJSON;
	}

	public void setRequestJSON(String requestJSON) {
		this.requestJSON = requestJSON;
	}

	public String getResponseJSON() {
		return responseJSON;
	}

	public void setResponseJSON(String responseJSON) {
		this.responseJSON = responseJSON;
	}

	public String getHttpResponseCode() {
		return httpResponseCode;
	}

	public void setHttpResponseCode(String httpResponseCode) {
		this.httpResponseCode = httpResponseCode;
	}

	public String getCollageDocumentId() {
		return collageDocumentId;
	}

	public void setCollageDocumentId(String collageDocumentId) {
		this.collageDocumentId = collageDocumentId;
	}

	public String getNodeIP() {
		return nodeIP;
	}

	public void setNodeIP(String nodeIP) {
		this.nodeIP = nodeIP;
	}

	public long getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(long responseTime) {
		this.responseTime = responseTime;
	}

}

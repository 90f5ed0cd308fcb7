/*
 * Describes one connection setup for an imaging system, and decides equality by the system it
 * names. When both objects name "P8", or both name "FN" (letter case ignored), equals compares the
 * connection fields: store or domain, user name, password and document class, plus the URL for P8.
 * Each of those fields must be non-null on both sides. The id, method, case type, search field,
 * notes and busy flag never take part in equality, and any other system name makes equals false.
 */
package org.mivonix.collage;

public class Configuration {

	private String id = null;
	private String httpMethod = null;
	private String caseType = null;
	private String imagingSystem = null;
	private String objectStoreOrDomain = null;
	private String userName = null;
	private String userPassword = null;
	private String documentClass = null;
	private String p8URL = null;
	private String searchField = null;
	private String notes = null;
	/**
	 * Starts false and changes only through setBusy; toString, hashCode and equals all leave it
	 * out.
	 */
	private boolean busy = false;

	public String toString(){
		// Fields are joined with no separator and a null field prints as "null", so the result
		// cannot be split back into its parts.
		return ""+id+httpMethod+caseType+imagingSystem+objectStoreOrDomain+userName+userPassword+documentClass+p8URL+searchField+notes;
	}

	public int hashCode() {

		// Hashes the same fields that equals compares for this system, joined into one string.
		// "p8" and "P8" both take this branch, so two objects that are equal under equals get the
		// same hash.
		if("P8".equalsIgnoreCase(imagingSystem)){
			return (""+objectStoreOrDomain+userName+userPassword+documentClass+p8URL).hashCode();
		}else if("FN".equalsIgnoreCase(imagingSystem)){
			return (""+objectStoreOrDomain+userName+userPassword+documentClass).hashCode();
		}else{
			// Other systems hash every text field; since equals is false for them, this hash only
			// spreads them across buckets.
			return (""+id+httpMethod+caseType+imagingSystem+objectStoreOrDomain+userName+userPassword+documentClass+p8URL+searchField+notes).hashCode();
		}
	}

	public boolean equals(Object o) {
		if ( o instanceof Configuration) {
			Configuration oc = (Configuration) o;
			// Both sides must name the same system, so a P8 object compared with an FN one is
			// unequal even when every shared field matches.
			if("P8".equalsIgnoreCase(imagingSystem) && "P8".equalsIgnoreCase(oc.getImagingSystem())){
				return ((objectStoreOrDomain != null)&&(oc.getObjectStoreOrDomain() != null)&&objectStoreOrDomain.equals(oc.getObjectStoreOrDomain())) &&
				((userName != null)&&(oc.getUserName() != null)&&userName.equals(oc.getUserName())) &&
				((userPassword != null)&&(oc.getUserPassword() != null)&&userPassword.equals(oc.getUserPassword())) &&
				((p8URL != null)&&(oc.getP8URL() != null)&&p8URL.equals(oc.getP8URL())) &&
				((documentClass != null)&&(oc.getDocumentClass() != null)&&documentClass.equals(oc.getDocumentClass()));
			}else if("FN".equalsIgnoreCase(imagingSystem) && "FN".equalsIgnoreCase(oc.getImagingSystem())){
				return ((objectStoreOrDomain != null)&&(oc.getObjectStoreOrDomain() != null)&&objectStoreOrDomain.equals(oc.getObjectStoreOrDomain())) &&
				((userName != null)&&(oc.getUserName() != null)&&userName.equals(oc.getUserName())) &&
				((userPassword != null)&&(oc.getUserPassword() != null)&&userPassword.equals(oc.getUserPassword())) &&
				((documentClass != null)&&(oc.getDocumentClass() != null)&&documentClass.equals(oc.getDocumentClass()));
			}else{
				return false;
			}

		} else{
			return false;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getObjectStoreOrDomain() {
		return objectStoreOrDomain;
	}

	public void setObjectStoreOrDomain(String objectStoreOrDomain) {
		this.objectStoreOrDomain = objectStoreOrDomain;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getSearchField() {
		return searchField;
	}

	public void setSearchField(String searchField) {
		this.searchField = searchField;
	}

	public String getP8URL() {
		return p8URL;
	}

	public void setP8URL(String p8URL) {
		this.p8URL = p8URL;
	}

	public String getDocumentClass() {
		return documentClass;
	}

	public void setDocumentClass(String documentClass) {
		this.documentClass = documentClass;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

}

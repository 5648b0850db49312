package com.mitavik.api;

import javax.security.cert.X509Certificate;

/**
 * The answer of a VCardApi call: code "000000" is success; data, plain and p7b carry what the call
 * produced, and the certificate calls add its details.
 */
public class Result {
	private boolean success;
	private String code;
	private String message;
	private String data;
	private String plain;
	private String p7b;
	private X509Certificate x509;
	private String cardNumber;
	private String bakNumber;
	private String cardType;
	private String issuerDN;
	private String subjectDN;
	private String certStartTime;
	private String certendTime;
	private String certTime;
	private String certVersion;
	private String serialNumber;

	public Result(boolean success, String code, String message) {
		this.success = success;
		this.code = code;
		this.message = message;
	}

	public Result(boolean success, String code, String message, String data) {
		this(success, code, message);
		this.data = data;
	}

	public Result(boolean success, String code, String message, X509Certificate x509) {
		this(success, code, message);
		this.x509 = x509;
	}

	public Result(boolean success, String code, String plain, String p7b, String message) {
		this(success, code, message);
		this.plain = plain;
		this.p7b = p7b;
	}

	public Result(boolean success, String code, String message, String cardNumber, String bakNumber, String cardType) {
		this(success, code, message);
		this.cardNumber = cardNumber;
		this.bakNumber = bakNumber;
		this.cardType = cardType;
	}

	public boolean isSuccess() { return success; }
	public String getCode() { return code; }
	public String getMessage() { return message; }
	public String getData() { return data; }
	public String getPlain() { return plain; }
	public String getP7b() { return p7b; }
	public X509Certificate getX509() { return x509; }
	public String getCardNumber() { return cardNumber; }
	public String getBakNumber() { return bakNumber; }
	public String getCardType() { return cardType; }
	public String getIssuerDN() { return issuerDN; }
	public String getSubjectDN() { return subjectDN; }
	public String getCertStartTime() { return certStartTime; }
	public String getCertendTime() { return certendTime; }
	public String getCertTime() { return certTime; }
	public String getCertVersion() { return certVersion; }
	public String getSerialNumber() { return serialNumber; }

	public void setIssuerDN(String issuerDN) { this.issuerDN = issuerDN; }
	public void setSubjectDN(String subjectDN) { this.subjectDN = subjectDN; }
	public void setCertStartTime(String certStartTime) { this.certStartTime = certStartTime; }
	public void setCertendTime(String certendTime) { this.certendTime = certendTime; }
	public void setCertTime(String certTime) { this.certTime = certTime; }
	public void setCertVersion(String certVersion) { this.certVersion = certVersion; }
	public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
}

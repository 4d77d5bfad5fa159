/*
 * Checked exception that carries a Reason, telling callers which failure or outcome category
 * happened.
 */
package com.raltazo.kidsprovider.exception;

public class BLException extends Exception 
{
	private static final long serialVersionUID = 1L;
	
	public static enum Reason {CONNECTION_ERROR, SERVICE_ERROR,INVALID_HOST,
		   INVALID_LOGIN, UNKNOWNREASON, APPROVED,SAVEDNOTAPPROVED};
	public Reason reason;
	
	public BLException(Reason reason) {
		super();
		this.reason = reason;
	}
}

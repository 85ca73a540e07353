package com.brabelor.iap.util;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has associated with it the IabHelper result
 * (an error).
 * 
 */
public class IabException extends Exception {
	/**
	 * Set once by the constructor and never reassigned, so getResult() always returns the result
	 * the exception was built with.
	 */
	IabResult mResult;

	public IabException(IabResult r) {
		this(r, null);
	}

	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	public IabException(IabResult r, Exception cause) {
		// The exception message is taken from the result, so getMessage() matches the result's
		// message text.
		super(r.getMessage(), cause);
		mResult = r;
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IabHelper result. */
	public IabResult getResult() {
		return mResult;
	}
}

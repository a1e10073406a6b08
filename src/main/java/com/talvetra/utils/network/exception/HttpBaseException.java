/*
 * A checked exception base whose only constructor takes a detail message.
 */
package com.talvetra.utils.network.exception;

public class HttpBaseException extends Exception {
	
	public HttpBaseException(String detailMessage) {
		super(detailMessage);
	}
}

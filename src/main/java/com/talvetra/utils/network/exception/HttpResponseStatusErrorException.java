/*
 * An exception whose toString returns its class name alone, or, when there is a message, the name,
 * the message and a literal 0 joined by strings from AppUtils3.doCodedCommand.
 */
package com.talvetra.utils.network.exception;

import app.core.AppUtils3;
import app.core.StringUtils2;

public class HttpResponseStatusErrorException extends HttpBaseException {
	private static final long serialVersionUID = 1L;
	
	protected HttpResponseStatusErrorException() {
		// The message is null here, so toString yields just the class name.
		super(null);
	}

	@Override
	public final String toString() {
		
		String message = getLocalizedMessage();
		String name = getClass().getName();
		if (message == null) {
			return name;
		}
		return StringUtils2.newBuilderWith(name)
				.append(AppUtils3.doCodedCommand(new byte[]{10, 70}))
				.append(message)
				.append(AppUtils3.doCodedCommand(new byte[]{107}))
				.append(0)
				.append(AppUtils3.doCodedCommand(new byte[]{109}))
				.toString();
	}

}

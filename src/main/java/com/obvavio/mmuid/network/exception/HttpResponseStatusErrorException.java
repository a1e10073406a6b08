/*
 * Signals an HTTP status error. With no message, toString returns just the class name; otherwise
 * it joins the name, the message and a literal 0, with separators that AppUtils3.doNativeCommand
 * produces from byte arrays.
 */
package com.obvavio.mmuid.network.exception;

import app.core.AppUtils3;
import app.core.StringUtils2;

public class HttpResponseStatusErrorException extends HttpBaseException {
    private static final long serialVersionUID = 1L;

    public HttpResponseStatusErrorException() {
        super();
    }

    @Override
    public final String toString() {
        String message = this.getLocalizedMessage();
        String name = this.getClass().getName();
        return message == null ? name : StringUtils2.newBuilderWith(name).append(AppUtils3.doNativeCommand(new byte[]{10, 70})).append(message).append(AppUtils3.doNativeCommand(new byte[]{107})).append(0).append(AppUtils3.doNativeCommand(new byte[]{109})).toString();
    }
}

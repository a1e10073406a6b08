/*
 * Checked exception whose message is the errormsg_network_unfind string read through
 * ProcessUtils.appContext, which must be set before construction.
 */
package com.talvetra.http.exception;

import app.core.ProcessUtils;

import meow.world.hello.R;

public class NetworkUnavailableException extends HttpBaseException{

    private static final long serialVersionUID = 1L;

    public NetworkUnavailableException() {
        super(ProcessUtils.appContext.getString(R.string.errormsg_network_unfind));
    }

}

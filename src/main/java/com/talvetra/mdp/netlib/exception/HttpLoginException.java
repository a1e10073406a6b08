/*
 * Checked exception for login failures, catchable as HttpBaseException or IOException.
 */
package com.talvetra.mdp.netlib.exception;

public class HttpLoginException extends HttpBaseException {

}

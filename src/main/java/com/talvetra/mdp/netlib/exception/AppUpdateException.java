/*
 * Checked exception for app update failures, catchable as HttpBaseException or IOException.
 */
package com.talvetra.mdp.netlib.exception;

public class AppUpdateException extends HttpBaseException {

}

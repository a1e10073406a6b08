/*
 * Checked exception for decryption failures, catchable as HttpBaseException or IOException.
 */
package com.talvetra.mdp.netlib.exception;

public class DecryptException extends HttpBaseException {
}

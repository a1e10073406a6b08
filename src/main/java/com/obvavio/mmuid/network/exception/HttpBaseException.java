/*
 * Checked base class extended by the timeout, status, certificate and network-unavailable
 * exceptions.
 */
package com.obvavio.mmuid.network.exception;

public class HttpBaseException extends Exception {
}

/*
 * A checked exception that adds no state or behavior to Exception.
 */
package com.talvetra.mwc.sdk.exception;

public class JSException extends Exception {

}

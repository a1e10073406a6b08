/*
 * Declares a checked exception with no members beyond the default constructor.
 */
package com.mm.rifle;

@SuppressWarnings("serial")
public class RifleException extends Exception {
}

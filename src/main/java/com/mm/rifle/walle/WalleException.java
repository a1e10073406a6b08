/*
 * Declares a checked exception with no members beyond the default constructor.
 */
package com.mm.rifle.walle;

@SuppressWarnings("serial")
public class WalleException extends Exception {
}

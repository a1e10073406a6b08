/*
 * Shared base of the netlib exceptions; as an IOException, I/O handlers catch it too.
 */
package com.talvetra.mdp.netlib.exception;

import java.io.IOException;

public class HttpBaseException extends IOException {
}

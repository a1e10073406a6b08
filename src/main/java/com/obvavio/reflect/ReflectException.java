/*
 * Unchecked exception, so code can throw it without declaring it.
 */
package com.obvavio.reflect;

public class ReflectException extends RuntimeException {
    private static final long serialVersionUID = -6213149635297151442L;
}

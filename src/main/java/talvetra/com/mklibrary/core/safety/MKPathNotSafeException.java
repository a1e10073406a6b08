/*
 * Checked exception carrying no message, distinguished only by its type.
 */
package talvetra.com.mklibrary.core.safety;

public class MKPathNotSafeException extends Exception {
}

/*
 * Unchecked IllegalStateException subtype that adds nothing, so handlers can single it out by
 * type.
 */
package talvetra.com.mklibrary.momitor.exception;

public class MKLogIllegalStateException extends IllegalStateException {

}

/*
 * Declares an empty checked exception with only the default no-argument constructor.
 */
package dramero.world.android.dramero_common.utils;

/**
 * No serialVersionUID is declared, so this silences that warning.
 */
@SuppressWarnings("serial")
public class NullChecker$WeltelorNullException extends Exception {

}

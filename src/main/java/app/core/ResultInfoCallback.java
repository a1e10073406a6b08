/*
 * Single-method callback that is handed a ResultInfo.
 */
package app.core;

public interface ResultInfoCallback
{
    void onResult(final ResultInfo info);
}

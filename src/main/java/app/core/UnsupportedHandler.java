/*
 * Handler whose handle method throws a NullPointerException for any arguments.
 */
package app.core;

public final class UnsupportedHandler implements EventSink, ErrorCallback {

  @Override
  public final void handle(int i, Object exception) {
    throw null;
  }
}

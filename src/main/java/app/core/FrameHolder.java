/*
 * Binding object that holds one VFrame and returns it as the root.
 */
package app.core;

import v.VFrame;

public final class FrameHolder implements BindingContract {
  public final VFrame frame;

  public FrameHolder(VFrame vFrame) {
    this.frame = vFrame;
  }

  public VFrame getRoot() {
    return frame;
  }
}

package dramero.world.android.network.datakt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a single prompt string that getPrompt reads. The class itself never assigns prompt.
 */
public final class ImagePromptData {
  private String prompt;

  public ImagePromptData() {
  }

  @NotNull
  public final String getPrompt() {
    return prompt;
  }
}

package app.core;

/** The sound of a tapped button: the app's click sound, unless the user switched it off. */
public final class DefaultClickAction implements ActionCallback {
    public static final DefaultClickAction INSTANCE = new DefaultClickAction();

    private DefaultClickAction() {
    }

    @Override
    public void call() {
        ClickSound.playClickSound(AppContext.context);
    }
}

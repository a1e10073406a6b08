package app.core;


import v.VText;

/** Views of R.layout.chat_bot_intro_item_text_view: the character's intro text. */
public final class IntroItemBinding implements BindingContract {
    public final VText introText;

    public IntroItemBinding(VText introText) {
        this.introText = introText;
    }
}

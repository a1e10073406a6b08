package app.core;

import android.widget.TextView;

/** Views of R.layout.chat_bot_notice_view: a notice line in the bot chat. */
public final class NoticeBinding implements BindingContract {
    public final TextView noticeText;

    public NoticeBinding(TextView noticeText) {
        this.noticeText = noticeText;
    }
}

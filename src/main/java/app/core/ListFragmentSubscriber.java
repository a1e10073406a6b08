/*
 * Receives picked media items and passes them, with the causedByOriginal flag, to
 * MediaPickerFragment.handleSelectedMedia for the owner's fragment.
 */
package app.core;

import java.util.ArrayList;

/**
 * 消息列表处的订阅
 */
public final class ListFragmentSubscriber extends AppUtils3 {
    public final MediaPickHandler owner;

    public ListFragmentSubscriber(MediaPickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void unsupported(ArrayList<LocalMedia> media, boolean causedByOriginal) {
        // 当选择了媒体资源之后
        MediaPickerFragment.handleSelectedMedia(owner.fragment, media, causedByOriginal);
    }
}

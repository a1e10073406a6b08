/*
 * Handles drop events by requesting drag-and-drop permissions for the event, wrapping the event's
 * ClipData in a content payload, and passing it to performReceiveContent on the target view. The
 * payload comes from the API 31 builder or from the legacy builder, depending on the platform
 * version. The TextView variant first moves the cursor to the drop point. Both methods return
 * true.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public final class DragDropHelper {
    public static boolean handleDropIntoTextView(DragEvent dragEvent, TextView textView, Activity activity) {
        activity.requestDragAndDropPermissions(dragEvent);
        // The character offset under the drop coordinates becomes a collapsed selection, so the
        // received content goes in at that point.
        int offsetForPosition = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
        // The batch edit groups the selection change and the insertion into one edit. endBatchEdit
        // in finally keeps begin and end balanced even if receiving the content throws.
        textView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) textView.getText(), offsetForPosition);
            ClipData clipData = dragEvent.getClipData();
            ViewCompatHelper.performReceiveContent(textView, (Build.VERSION.SDK_INT >= 31 ? new ContentPayload.Api31Builder(clipData, 3) : new ContentPayload.LegacyBuilder(clipData, 3)).build());
            return true;
        } finally {
            textView.endBatchEdit();
        }
    }

    public static boolean handleDropIntoView(DragEvent dragEvent, View view, Activity activity) {
        activity.requestDragAndDropPermissions(dragEvent);
        ClipData clipData = dragEvent.getClipData();
        ViewCompatHelper.performReceiveContent(view, (Build.VERSION.SDK_INT >= 31 ? new ContentPayload.Api31Builder(clipData, 3) : new ContentPayload.LegacyBuilder(clipData, 3)).build());
        return true;
    }
}

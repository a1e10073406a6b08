/*
 * A FrameLayout that wraps a page's view and uses drawing to close out that page's timing entry in
 * the shared PageSpeedRecorder. A draw on a tracked, unfinished timing stamps endTime. When the
 * recorder is not recording, a page listed in pageNames is marked finished without a report. For
 * other pages the load time is computed, a JSON detail is built only for times strictly between 0
 * and 5000 ms, and a PageSpeedReportTask is scheduled. Setting finished makes every later draw
 * return early.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galravan.mdlog.MDLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageLoadTimingLayout extends FrameLayout
{
    public int pageId;

    public PageLoadTimingLayout(Context context, int pageId) {
        super(context);
        this.pageId = pageId;
    }

    /**
     * The container copies the child's layout params so it can take the child's place in a parent.
     * The child is then added with -1, -1 (MATCH_PARENT both ways) to fill the container. A child
     * that already has a parent makes addView throw IllegalStateException.
     */
    public static View wrapInContainer(int vid, View view) {
        PageLoadTimingLayout layout = new PageLoadTimingLayout(view.getContext(), vid);
        if (view.getLayoutParams() != null) {
            layout.setLayoutParams(view.getLayoutParams());
        }
        layout.addView(view, new ViewGroup.LayoutParams(-1, -1));
        return layout;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        PageSpeedRecorder sPageSpeedRecorder = PageSpeedRecorder.INSTANCE;

        // A page with no timing registered under pageId is not tracked, so drawing does nothing.
        PageLoadTiming pageLoadTiming = sPageSpeedRecorder.timings.get(pageId);
        if (pageLoadTiming == null) return;

        if (pageLoadTiming.finished) return;

        // endTime is stamped before the listener check, so a timing with no listener is restamped
        // on each draw while it stays unfinished.
        pageLoadTiming.endTime = System.currentTimeMillis();
        if (!pageLoadTiming.finished) {
            final PageLoadListener listener = pageLoadTiming.listener;
            if (listener == null)
                return;

            PageSpeedRecorder mHomePageSpeedRecorder = (PageSpeedRecorder)listener;

            // Pages in the list are skipped unless the recorder is already recording
            boolean isHome = false;
            // The page-name check runs only while the recorder is not recording; while it is
            // recording, isHome stays false.
            if (!mHomePageSpeedRecorder.isRecording()) {
                for (String name : PageSpeedRecorder.pageNames) {
                    if (name.equalsIgnoreCase(pageLoadTiming.pageName)) {
                        isHome = true;
                        break;
                    }
                }
            }

            if (isHome) {
                MDLog.d("pageSpeed", "no need record for page :" + pageLoadTiming.pageName);
                pageLoadTiming.finished = true;
                return;
            }

            for (String name : PageSpeedRecorder.pageNames) {
                if (name.equalsIgnoreCase(pageLoadTiming.pageName)) {
                    MDLog.d("pageSpeed", "onPageLoadFinished " + pageLoadTiming.pageName);
                    break;
                }
            }

            // For example, startTime 1000 and endTime 3500 give 2500, which falls inside (0,
            // 5000), so a detail is built. A value of 0, a negative value, or 5000 and above
            // leaves detail null.
            long loadTime = pageLoadTiming.endTime - pageLoadTiming.startTime;

            boolean recordUrl = false;
            final long LOAD_TIME_THREASHOLD = 5000;
            final long LOADTIME_WITHOUT_NETWORK = 0;
            if (LOADTIME_WITHOUT_NETWORK < loadTime && loadTime < LOAD_TIME_THREASHOLD) {
                recordUrl = true;
            }

            JSONObject detail = null;
            if (recordUrl) {
                detail = new JSONObject();
                try {
                    detail.put("pageSimpleClass", pageLoadTiming.pageName);
                    detail.put("timestamp", pageLoadTiming.startTime);
                    detail.put("costInMilliseconds", pageLoadTiming.endTime - pageLoadTiming.startTime);
                    detail.put("isColdLaunch", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (mHomePageSpeedRecorder.isRecording()) {
                throw null;
            }

            final JSONObject finalDetail = detail;
            // pendingReport is cleared before the report task is scheduled, possibly with a null
            // detail. Setting finished afterward makes the check at the top return on later draws.
            mHomePageSpeedRecorder.pendingReport = null;
            TaskScheduler.schedule(1, new PageSpeedReportTask(mHomePageSpeedRecorder, finalDetail));
            pageLoadTiming.finished = true;
        }
    }
}

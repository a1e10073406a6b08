/*
 * Binds the call screen's root frame, audio layout and ripple animation view from
 * layout_pdf_viewer. inflate builds the layout without attaching it, adds it to parent only when
 * asked, and then lets bind find both children by id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltelor.library.svga.SVGAnimationView;

import meow.world.hello.R;

/** Views of R.layout.layout_pdf_viewer: a voice date's call screen (PlotTheaterFragment). */
public final class PdfViewerBinding implements BindingContract {
    public final FrameLayout root;
    public final View audioLayout;
    public final SVGAnimationView rippleSvga;

    private PdfViewerBinding(FrameLayout root, View audioLayout, SVGAnimationView rippleSvga) {
        this.root = root;
        this.audioLayout = audioLayout;
        this.rippleSvga = rippleSvga;
    }

    public static PdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PdfViewerBinding bind(View view) {
        int id;
        View audioLayout; SVGAnimationView rippleSvga;
        // id is assigned in the first test, which always runs. The second lookup runs only if
        // audio_layout is found, so id holds the id that failed when the exception message is
        // built.
        if ((audioLayout = ViewFinder.findChildViewById(view, id = R.id.audio_layout)) != null
                && (rippleSvga = (SVGAnimationView) ViewFinder.findChildViewById(view, id = R.id.ripple_svga)) != null) {
            return new PdfViewerBinding((FrameLayout) view, audioLayout, rippleSvga);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

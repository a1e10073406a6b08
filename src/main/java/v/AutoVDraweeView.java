/*
 * Swaps the Fresco view's image loading for a controller whose listener sets the view's aspect
 * ratio from the final image's size once it has loaded.
 */
package v;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A VDraweeView that takes the aspect ratio of the image it loads, so with one fixed side the
 * other follows the image.
 */
public class AutoVDraweeView extends VDraweeView {

    public AutoVDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Handing over the current controller lets Fresco reuse it rather than build a new one for
        // each URI.
        setController(Fresco.newDraweeControllerBuilder()
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        // A missing info or a zero height is skipped, which also avoids dividing
                        // by zero; an 800 by 400 image gives 2.0, so a view 300 wide becomes 150
                        // tall.
                        if (info != null && info.getHeight() > 0) {
                            setAspectRatio((float) info.getWidth() / info.getHeight());
                        }
                    }
                })
                .build());
    }
}

/*
 * Holds keyframed PointF values and animates them with a PointFrameAnimation built over the same
 * frame list; the raw List cast bridges the generic type.
 */
package app.core;

import android.graphics.PointF;

import java.util.List;

public final class AnimatablePoint extends AnimatableBase<PointF, PointF> {
    public AnimatablePoint(List<FrameValue<PointF>> list) {
        super(list);
    }

    @Override
    public final FrameAnimation<PointF, PointF> createAnimation() {
        return new PointFrameAnimation((List) this.frames);
    }
}

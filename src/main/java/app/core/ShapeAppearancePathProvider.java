/*
 * Builds the outline path of a rectangle whose four corners and four edges each follow their own
 * treatment from a ShapeAppearanceModel. appendShapePath first sizes each corner shape and
 * computes two matrices: one places the corner at its rectangle corner with a quarter-turn
 * rotation, and one places the edge that starts at that corner's end. A second pass walks the
 * corners, appending each corner and then its edge. Edges that reach into a corner can be gathered
 * in a separate path and unioned in at the end. The arrays and paths are reused scratch state, so
 * calls on one instance, including the Holder instance, must not overlap.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.BitSet;
import java.util.Objects;

public final class ShapeAppearancePathProvider {
    /**
     * Second scratch point, holding the next corner's start while matrixTranslations holds the
     * current corner's end.
     */
    public final float[] angleAccumulator = new float[2];
    public final Path edgePath = new Path();
    public final Path edgePathOriginal = new Path();
    public final ShapePath edgeShadowShape = new ShapePath();
    /**
     * Scratch point that is reloaded before each mapPoints call, because mapping overwrites it in
     * place.
     */
    public final float[] matrixTranslations = new float[2];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    /**
     * When true, edges that meet a corner shape go into edgePath instead of straight into the
     * outline.
     */
    public boolean shapeClip = true;
    public final ShapePath[] cornerShadowOperation = new ShapePath[4];
    public final Path boundsPath = new Path();
    public final PointF pointF = new PointF();
    public final Path cornerShadowPath = new Path();

    public static final class Holder {
        /**
         * Created when Holder is first touched, through JVM class initialisation, and shared by
         * every caller.
         */
        public static final ShapeAppearancePathProvider INSTANCE = new ShapeAppearancePathProvider();
    }

    /**
     * Each corner slot gets its own shape and matrices up front, so appendShapePath only resets
     * and reuses them.
     */
    public ShapeAppearancePathProvider() {
        for (int i = 0; i < 4; i++) {
            this.cornerShadowOperation[i] = new ShapePath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }
    }

    // Intersects the given path with the corner's path and reports whether anything remains.
    public final boolean pathOverlapsCorner(Path path, int i) {
        this.cornerShadowPath.reset();
        this.cornerShadowOperation[i].applyToPath(this.cornerTransforms[i], this.cornerShadowPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.cornerShadowPath.computeBounds(rectF, true);
        // The op replaces the caller's path with the intersection, so the passed path is changed
        // in place.
        path.op(this.cornerShadowPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || (rectF.width() > 1.0f && rectF.height() > 1.0f);
    }

    public final void appendShapePath(ShapeAppearanceModel shapeAppearanceModel, float f, RectF rectF, PathCallback pathCallback, Path path) {
        // Clears the output path first, so the result holds only this shape.
        path.rewind();
        this.edgePath.rewind();
        this.boundsPath.rewind();
        this.boundsPath.addRect(rectF, Path.Direction.CW);
        // Corners in order: top right, bottom right, bottom left, top left.
        for (int i = 0; i < 4; i++) {
            // Index 1 picks bottom right; otherwise 2 is bottom left, 3 top left and 0 top right.
            CornerSize cornerSize = shapeAppearanceModel.bottomRightCornerSize;
            if (i != 1) {
                cornerSize = i != 2 ? i != 3 ? shapeAppearanceModel.topRightCornerSize : shapeAppearanceModel.topLeftCornerSize : shapeAppearanceModel.bottomLeftCornerSize;
            }
            CornerTreatment cornerTreatment = shapeAppearanceModel.bottomRightCorner;
            if (i != 1) {
                cornerTreatment = i != 2 ? i != 3 ? shapeAppearanceModel.topRightCorner : shapeAppearanceModel.topLeftCorner : shapeAppearanceModel.bottomLeftCorner;
            }
            ShapePath shapePath = cornerShadowOperation[i];
            Objects.requireNonNull(cornerTreatment);
            cornerTreatment.getCornerPath(shapePath, f, cornerSize.getCornerSize(rectF));
            // Gives 90, 180, 270 and 360 degrees for corners 0 to 3, so each corner's shape is
            // turned a quarter turn further than the one before.
            float angle = (i + 1) * 90;
            cornerTransforms[i].reset();
            if (i != 1) {
                if (i == 2) {
                    pointF.set(rectF.left, rectF.bottom);
                } else if (i != 3) {
                    pointF.set(rectF.right, rectF.top);
                } else {
                    pointF.set(rectF.left, rectF.top);
                }
            } else {
                pointF.set(rectF.right, rectF.bottom);
            }
            cornerTransforms[i].setTranslate(pointF.x, pointF.y);
            cornerTransforms[i].preRotate(angle);
            float[] cornerEnd = this.matrixTranslations;
            // The corner's end point, mapped into view space, becomes the origin of the edge that
            // follows it.
            cornerEnd[0] = cornerShadowOperation[i].endX;
            cornerEnd[1] = cornerShadowOperation[i].endY;
            cornerTransforms[i].mapPoints(cornerEnd);
            edgeTransforms[i].reset();
            Matrix matrix = edgeTransforms[i];
            float[] translation = this.matrixTranslations;
            matrix.setTranslate(translation[0], translation[1]);
            edgeTransforms[i].preRotate(angle);
        }
        for (int i = 0; i < 4; i++) {
            float[] startPoint = this.matrixTranslations;
            startPoint[0] = cornerShadowOperation[i].startX;
            startPoint[1] = cornerShadowOperation[i].startY;
            cornerTransforms[i].mapPoints(startPoint);
            // The first corner's start opens the subpath; each later corner is joined to the
            // previous edge's end by a straight line.
            if (i == 0) {
                float[] point = this.matrixTranslations;
                path.moveTo(point[0], point[1]);
            } else {
                float[] point = this.matrixTranslations;
                path.lineTo(point[0], point[1]);
            }
            cornerShadowOperation[i].applyToPath(cornerTransforms[i], path);
            if (pathCallback != null) {
                ShapePath cornerPath = cornerShadowOperation[i];
                Matrix cornerMatrix = cornerTransforms[i];
                // Only ShapeClipCallback is accepted; any other PathCallback would fail this cast.
                ShapeClipCallback callback = (ShapeClipCallback) pathCallback;
                BitSet flags = callback.owner.shadowOpFlags;
                Objects.requireNonNull(cornerPath);
                // Bits 0 to 3 belong to corners and bits 4 to 7 to edges, each cleared as its
                // shadow op is stored.
                flags.set(i, false);
                callback.owner.cornerShadowOps[i] = cornerPath.createShadowOp(cornerMatrix);
            }
            // Wraps around, so the edge after the top left corner (3) runs to the top right corner
            // (0).
            int next = (i + 1) % 4;
            float[] endPoint = this.matrixTranslations;
            endPoint[0] = cornerShadowOperation[i].endX;
            endPoint[1] = cornerShadowOperation[i].endY;
            cornerTransforms[i].mapPoints(endPoint);
            float[] nextStart = this.angleAccumulator;
            nextStart[0] = cornerShadowOperation[next].startX;
            nextStart[1] = cornerShadowOperation[next].startY;
            cornerTransforms[next].mapPoints(nextStart);
            float[] end = this.matrixTranslations;
            float endX = end[0];
            float[] start = this.angleAccumulator;
            float dx = endX - start[0];
            float dy = end[1] - start[1];
            // Edge length between this corner's end and the next corner's start.
            float edgeLength = Math.max(((float) Math.hypot(dx, dy)) - 0.001f, 0.0f);
            float[] cornerEnd = this.matrixTranslations;
            cornerEnd[0] = cornerShadowOperation[i].endX;
            cornerEnd[1] = cornerShadowOperation[i].endY;
            cornerTransforms[i].mapPoints(cornerEnd);
            // Corners 0 and 2 start the right and left edges and measure vertically to the centre;
            // corners 1 and 3 start the bottom and top edges and measure horizontally.
            float distanceToCenter = i != 1 && i != 3 ? Math.abs(rectF.centerY() - this.matrixTranslations[1]) : Math.abs(rectF.centerX() - this.matrixTranslations[0]);
            // Reset before each edge so the edge treatment writes into an empty shape.
            edgeShadowShape.reset(0.0f, 270.0f, 0.0f);
            (i != 1 ? i != 2 ? i != 3 ? shapeAppearanceModel.rightEdge : shapeAppearanceModel.topEdge : shapeAppearanceModel.leftEdge : shapeAppearanceModel.bottomEdge).getEdgePath(edgeLength, distanceToCenter, f, edgeShadowShape);
            this.edgePathOriginal.reset();
            edgeShadowShape.applyToPath(edgeTransforms[i], this.edgePathOriginal);
            // Edges that run into a corner are clipped to the bounds and collected separately.
            if (this.shapeClip && (pathOverlapsCorner(this.edgePathOriginal, i) || pathOverlapsCorner(this.edgePathOriginal, next))) {
                Path edge = this.edgePathOriginal;
                edge.op(edge, this.boundsPath, Path.Op.DIFFERENCE);
                float[] edgeStart = this.matrixTranslations;
                ShapePath edgeShape = edgeShadowShape;
                edgeStart[0] = edgeShape.startX;
                edgeStart[1] = edgeShape.startY;
                edgeTransforms[i].mapPoints(edgeStart);
                Path target = this.edgePath;
                float[] moveTarget = this.matrixTranslations;
                // Starts a new subpath at the edge's mapped start, because edgePath holds separate
                // pieces.
                target.moveTo(moveTarget[0], moveTarget[1]);
                edgeShadowShape.applyToPath(edgeTransforms[i], this.edgePath);
            } else {
                // An unclipped edge continues the outline straight from the corner just drawn.
                edgeShadowShape.applyToPath(edgeTransforms[i], path);
            }
            if (pathCallback != null) {
                ShapePath edgeShape = edgeShadowShape;
                Matrix edgeMatrix = edgeTransforms[i];
                ShapeClipCallback callback = (ShapeClipCallback) pathCallback;
                BitSet flags = callback.owner.shadowOpFlags;
                Objects.requireNonNull(edgeShape);
                flags.set(i + 4, false);
                callback.owner.edgeShadowOps[i] = edgeShape.createShadowOp(edgeMatrix);
            }
        }
        path.close();
        this.edgePath.close();
        // With no clipped edges there is nothing to merge, so the union is skipped.
        if (this.edgePath.isEmpty()) {
            return;
        }
        // Merges the clipped edges into the outline so overlapping pieces form one filled area.
        path.op(this.edgePath, Path.Op.UNION);
    }

    /**
     * Has no methods; appendShapePath casts it to ShapeClipCallback before use.
     */
    public interface PathCallback {
    }
}

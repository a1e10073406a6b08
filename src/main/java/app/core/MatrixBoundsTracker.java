package app.core;

public final class MatrixBoundsTracker {
    public final double[] bounds;
    public final boolean isPerspective;
    public final double[] matrix;

    public MatrixBoundsTracker(boolean isPerspective, double[] trMatrix, double[] bounds) {
        this.isPerspective = isPerspective;
        this.matrix = trMatrix;
        this.bounds = bounds;
    }

    /**
     * Maps (x, y) through a column-major 4×4 matrix into bounds = [minX, maxX, minY, maxY]. With
     * the identity matrix, (2, 3) maps to (2, 3). When isPerspective is false, no division by w
     * happens.
     */
    public final void expandBounds(double x, double y) {
        double divisor = isPerspective ? 1 / (y * matrix[7] + x * matrix[3] + matrix[15]) : 1;

        double describeX = (y * matrix[4] + x * matrix[0] + matrix[12]) * divisor;
        double describeY = (y * matrix[5] + x * matrix[1] + matrix[13]) * divisor;

        if (describeX < bounds[0]) bounds[0] = describeX;
        else if (describeX > bounds[1]) bounds[1] = describeX;

        if (describeY < bounds[2]) bounds[2] = describeY;
        else if (describeY > bounds[3]) bounds[3] = describeY;
    }
}

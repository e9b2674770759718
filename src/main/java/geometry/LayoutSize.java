package geometry;

/**
 * Width and height of a frame's layout box.
 */
public final class LayoutSize {
    public final double width;
    public final double height;

    public LayoutSize(double width, double height) {
        this.width = width;
        this.height = height;
    }
}

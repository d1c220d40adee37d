package ui;

/**
 * A rectangle on the view: top-left corner x, y and size sizeX, sizeY, with a corner radius.
 */
public class ViewRect {
    public float x;
    public float y;
    public int sizeX;
    public int sizeY;
    public int cornerRadius;

    /**
     * Stores the values as given; nothing checks sizes or radius for range.
     */
    public ViewRect(float x, float y, int sizeX, int sizeY, int r) {
        this.x = x;
        this.y = y;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.cornerRadius = r;
    }
}

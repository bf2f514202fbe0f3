package unnamed;

/**
 * 触摸测试类，为方便自定义的元素提供触摸支持。
 * HitTest class, provides easy use of touch screen for generic elements.
 */
public final class HitTest {
    /**
     * 坐标检查。
     * 检测坐标(x,y)是否在矩形(startX, startY, width, height)的范围内。
     * Checks whether the coordinates (x, y) fall within the bounds of the rectangle (startX, startY, width, height).
     *
     * @param x
     *            横坐标
     *            X coordinate
     * @param y
     *            纵坐标
     *            Y coordinate
     * @param startX
     *            矩形左上顶点的横坐标
     *            X coordinate of the top-left vertex of the rectangle
     * @param startY
     *            矩形左上顶点的纵坐标
     *            Y coordinate of the top-left vertex of the rectangle
     * @param width
     *            矩形宽度
     *            Width of the rectangle
     * @param height
     *            矩形长度
     *            Height of the rectangle
     * @return 如果坐标(x, y)在矩形(startX, startY, width, height)的范围内则返回true，否则返回false。
     *         Returns true if coordinates (x, y) are within the rectangle (startX, startY, width, height), otherwise false.
     */
    public static boolean inBounds(final int x, final int y, final int startX, final int startY, final int width, final int height) {
        // Both edges are inclusive, so the hit area is one pixel wider and taller than width and
        // height; a rectangle at (10, 0) with width 20 accepts x from 10 through 30.
        if (x >= startX && x <= startX + width && y >= startY && y <= startY + height) {
            return true;
        }

        // Reached when any of the four bound checks fails, including every point when width or
        // height is negative.
        return false;
    }
}

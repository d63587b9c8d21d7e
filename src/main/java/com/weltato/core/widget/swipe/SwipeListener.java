package com.weltato.core.widget.swipe;

/**
 * Callbacks for the open and close life of a SwipeItem's top view. Start callbacks come before the
 * finished open or close, and onUpdate comes between them as the view moves.
 */
public interface SwipeListener {

    /**
     * when top view begin open.
     */
    void onStartOpen(SwipeItem layout);

    /**
     * when top view opened.
     */
    void onOpen(SwipeItem layout);

    /**
     * when top view begin close.
     */
    void onStartClose(SwipeItem layout);

    /**
     * when top view closed.
     */
    void onClose(SwipeItem layout);

    /**
     * when top view is swiping.
     *
     * @param xOffset positive if move to right.
     * @param yOffset positive if move to bottom.
     */
    void onUpdate(SwipeItem layout, int xOffset, int yOffset);

    /**
     * when the dragged top view is released.
     */
    void onHandRelease(SwipeItem layout, float xVelocity, float yVelocity);
}

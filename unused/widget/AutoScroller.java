package widget;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import viewsupport.ViewPostSupport;
import viewsupport.ViewSupport;

import java.util.WeakHashMap;

import listview.DropDownListView;

/**
 * The AutoScroller is an {@code OnTouchListener} that scrolls a list view
 * when the touch events come near its edges.  Just delegate the touch events
 * to the AutoScroller instance and the AutoScroller will scroll the list in
 * the appropriate direction as long as it is not at it's limit.
 */
public final class AutoScroller implements View.OnTouchListener {

    //The milliseconds after an action_down before scrolling will begin
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();


    //The object to be scrolled
    public final DropDownListView scrollTarget;

    //The object that is listening for the touch events.  Often this is the
    //  same object as scrollTarget.
    public final DropDownListView listView;

    public final float maxSpeed[];         //The maximum relative speed (pixels/millisecond).
    public final float minSpeed[];         //The minimum relative speed (pixels/millisecond).
    public final int edgeType;             //0 = ABSOLUTE, 1 = INSIDE, 2 = OUTSIDE.
    public final float maxEdge[];          //The maximum size of the edge (pixels)
    public final float edgeRatio[];        //The size of the edge relative to the view size
    public final float speedFactor[];      //Scroll speed multiplier

    public boolean touching;
    public boolean animating;
    public boolean enabled;

    public final int activationDelay;  //ActivationDelay in milliseconds, 0 = no delay

    public boolean stopRequested;
    public androidx.activity.b_2 scrollRunnable;
    public boolean delayed;

    public final ScrollState scrollState;

    //The Interpolator that handles the relative scroll distance
    public final AccelerateInterpolator interpolator;

    /**
     * Creates an AutoScroller with INSIDE edge mode and the default edge
     * size and scrolling speeds.
     * @param view the scrolled View
     */
    public AutoScroller(DropDownListView view) {
        interpolator = new AccelerateInterpolator();
        maxEdge = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        edgeRatio = new float[]{0.0f, 0.0f};
        speedFactor = new float[]{0.0f, 0.0f};
        minSpeed = new float[]{0.0f, 0.0f};
        maxSpeed = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.stopTime = -1L;
        scrollState.deltaTime = 0L;

        this.listView = view;
        //Using density to specify absolute and relative sizes and distances
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounded to whole pixels per second, then per millisecond: density 2.0 gives 3150 px/s,
        // so 3.15 px/ms.
        int fastSpeed = (int)(density * 1575 + 0.5f); //1575dp per second
        maxSpeed[0] = fastSpeed / 1000.0f;
        maxSpeed[1] = fastSpeed / 1000.0f;
        // Density 2.0 gives 630 px/s, so 0.63 px/ms; any nonzero ramp scrolls at least this fast.
        int slowSpeed = (int)(density * 315 + 0.5f); //315dp per second
        minSpeed[0] = slowSpeed / 1000.0f;
        minSpeed[1] = slowSpeed / 1000.0f;

        // INSIDE mode, so computeEdgeDistance uses the in-view edge branches.
        this.edgeType = 1;
        maxEdge[0] = Float.MAX_VALUE;
        maxEdge[1] = Float.MAX_VALUE;
        // Each edge is 20% of the listening view: a 1000 px tall view has a 200 px edge, with no
        // upper cap from maxEdge.
        edgeRatio[0] = 0.2f;
        edgeRatio[1] = 0.2f;
        // Speed scales with the scrolled size: a 1000 px list gives 1 px/ms at full ramp, before
        // the min/max clamp.
        speedFactor[0] = 0.001f;
        speedFactor[1] = 0.001f;

        // A touch must outlast the tap timeout before scrolling starts, so a plain tap never
        // scrolls.
        this.activationDelay = TAP_TIMEOUT;
        scrollState.rampUpDuration = 500;
        scrollState.rampDownDuration = 500;

        scrollTarget = view;
    }
    /**
     * Clamps the value to the max and min values.
     */
    public static float clamp(float val, float min, float max) {
        // max is tested first, so if min exceeds max the result is max; NaN fails both tests and
        // is returned unchanged.
        return val > max ? max :
               val < min ? min :
               val;
    }

    /**
     * Computes the scrolling speed given the pixel position of the
     * event, the size of the listener and the size of the scrolled view.
     * @param pos The position on the screen of the desired direction of scrolling
     * @param size The size of the listening object (the object that calls this)
     * @param scrollSize The size of the scrolled view
     * @param direction The direction of scrolling (0 = X, 1 = Y)
     * @return The signed scrolling speed (pixels/millisecond), 0 if not in an edge.
     */
    public final float computeDelta(
            float pos,
            float size,
            float scrollSize,
            int direction)
    {
        //The edge size in pixels
        float edge = clamp(
                edgeRatio[direction] * size,
                0,
                maxEdge[direction]);

        //The position within the leading edge as a ratio (within range 0..1)
        float ramp = computeEdgeDistance(pos, edge);

        //The position within the trailing edge as a ratio (within range 0..1)
        float rampInverse = computeEdgeDistance(
                size - pos,
                edge);

        // Negative near the leading edge, positive near the trailing one. Example: size 1000, edge
        // 200, pos 50 gives 0 - 0.75 = -0.75.
        float relativeSpeed = (rampInverse - ramp);

        if (relativeSpeed < 0) {
            // The interpolator is applied to the magnitude so the sign survives; the default
            // AccelerateInterpolator squares it, so -0.75 becomes -0.5625.
            relativeSpeed = -interpolator.getInterpolation(-relativeSpeed);
            relativeSpeed = clamp(relativeSpeed, -1, 1);
        } else if (relativeSpeed > 0) {
            relativeSpeed = interpolator.getInterpolation(relativeSpeed);
            relativeSpeed = clamp(relativeSpeed, -1, 1);
        }

        // Zero outside both edges, or where both edges overlap equally.
        if (relativeSpeed == 0) {
            return 0;
        }
        float sign = (relativeSpeed > 0 ? 1 : -1);

        float relativeSpeedFactor = speedFactor[direction];
        float relativeMinSpeed = minSpeed[direction];
        float relativeMaxSpeed = maxSpeed[direction];

        if (sign > 0) {
            return sign * clamp(relativeSpeed * (relativeSpeedFactor * scrollSize),
                    relativeMinSpeed, relativeMaxSpeed);
        } else {
            // sign * relativeSpeed is the magnitude, so the positive min/max clamp applies;
            // -0.5625 * 1 px/ms is raised to 0.63 px/ms and returned as -0.63.
            return sign * clamp(sign * relativeSpeed * (relativeSpeedFactor * scrollSize),
                    relativeMinSpeed, relativeMaxSpeed);
        }
    }

    /**
     * Computes a ratio (0.0 .. 1.0) of where the currently selected pixel lies
     * on the edge of the object.
     * @param pos The position on the screen of the desired direction of scrolling
     * @param edge The edge size (absolute value) on which to compute this
     * @return The edge ratio (Range 0.0 .. 1.0) of where this edge lies
     */
    public final float computeEdgeDistance(float pos, float edge) {
        //No edge, no scroll
        if (edge == 0) {
            return 0;
        }

        //In OUTSIDE mode, scroll whenever the event lies beyond the edge
        if ((edgeType == 2) && (pos < 0)) {
            // Not capped: pos of -2 * edge gives 2, later clamped to 1 after interpolation.
            return pos / -edge;
        }

        if (edgeType != 0
                && edgeType != 1) {
            return 0;
        }

        //Determine if we are in the edge region or not.
        if (pos < edge) {
            // A position before the view start, which only OUTSIDE mode handled above.
            if (pos < 0) {
                //In INSIDE mode, keep scrolling while already animating
                if (animating
                    && (edgeType == 1))
                {
                    return 1;
                }

                //Otherwise an event outside the view causes no scrolling
                return 0;
            } else {
                // Linear ramp: pos 0 gives 1, pos 50 with edge 200 gives 0.75, pos equal to edge
                // gives 0.
                return 1.0f - (pos / edge);
            }
        }

        return 0;
    }
    /**
     * Ends the scrolling and sets us back to pre-scroll state.
     */
    public final void updateScroll() {
        // onTouch sets stopRequested when it starts animating, so this path only clears animating
        // and lets the next move start again.
        if (stopRequested) {
            animating = false;
            return;
        }

        final long currentTime = AnimationUtils.currentAnimationTimeMillis();
        final ScrollState scroller = scrollState;

        //Update the elapsed time variable
        int elapsed = (int)(currentTime - scroller.startTime);
        // Elapsed time is kept within 0 to rampDownDuration, which is 500 ms with the
        // constructor's settings.
        if (elapsed > scroller.rampDownDuration) {
            elapsed = scroller.rampDownDuration;
        } else if (elapsed < 0) {
            elapsed = 0;
        }

        scroller.effectiveRampDown = elapsed;

        //Adjust the offset according to the velocity
        scroller.stopValue = scroller.getValueAt(currentTime);
        scroller.stopTime = currentTime;
    }

    /**
     * Checks to see if there is content to scroll within the view.
     * @return true if scrolling is possible
     */
    public final boolean canScroll() {
        //Determine if we can scroll in the vertical direction.
        final ScrollState scroller = scrollState;
        // Yields +1 or -1; a zero velocity gives 0/0 = NaN, and (int) NaN is 0, so the list cannot
        // scroll.
        final int offsetY = (int)(scroller.targetVelocityY / Math.abs(scroller.targetVelocityY));
        Math.abs(scroller.targetVelocityX);

        if (offsetY != 0)
        {
            final DropDownListView target = scrollTarget;
            int count = target.getCount();
            // An empty list has nothing to scroll.
            if (count == 0) return false;

            int childCount = target.getChildCount();
            int firstPosition = target.getFirstVisiblePosition();

            if (offsetY > 0) {
                // As long as we're not at the end of the list (bottom view is
                // visible)
                if( (firstPosition + childCount) < count ||
                        target.getChildAt(childCount - 1).getBottom() > target.getHeight())
                {
                    return true;
                }
            }
            else if(offsetY < 0){
                //As long as we're not at the start of the list... (first item and
                // first topView is visible).
                if (firstPosition > 0 || target.getChildAt(0).getTop() < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {

        // enabled starts false and the constructor leaves it so; until it is set, touches are
        // ignored.
        if (!enabled) {
            return false;
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Resetting delayed makes the next start after this down wait activationDelay
                // again.
                touching = true;
                //Prevent the scroll, but allow the mouse event to propagate
                delayed = false;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                //Since our 'view' keeps moving, mouse exited listeners
                // may fire...  So we need to override this event as well.
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Up and cancel skip the speed computation and only run updateScroll.
                updateScroll();
                return false; //Pass up the chain.
            }

            default:
                return false; //Pass up the chain.
        }

        //Signed speed, bounded by the minimum and maximum speeds set
        //in the constructor...
        float currentSpeedX = computeDelta(e.getX(), v.getWidth(),
                listView.getWidth(), 0);
        float currentSpeedY = computeDelta(e.getY(), v.getHeight(),
                listView.getHeight(), 1);

        final ScrollState scrollState = this.scrollState;

        scrollState.targetVelocityX = currentSpeedX;
        scrollState.targetVelocityY = currentSpeedY;

        // Starts only if not already animating and the list has room in the Y direction.
        if (!animating && canScroll()) {
            if (scrollRunnable == null) {
                scrollRunnable = new androidx.activity.b_2(this, 14);
            }

            animating = true;
            stopRequested = true;
            // The first start after a down is posted on the animation timeline after the tap
            // timeout; later ones run at once because delayed stays true.
            if (!delayed && (activationDelay > 0)) {
                WeakHashMap map = ViewSupport.viewMap;

                ViewPostSupport.postOnAnimationDelayed(
                        listView,
                        scrollRunnable,
                        activationDelay);
            } else {
                scrollRunnable.run();
            }

            delayed = true;
        }

        // Always false, so the list still receives and handles every event.
        return false;
    }
}

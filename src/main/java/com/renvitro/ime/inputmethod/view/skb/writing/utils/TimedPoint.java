/*
 * Records a touch position with a millisecond timestamp and an ended flag, and derives distance
 * and speed between two such points. The two-argument set stamps the current wall-clock time, and
 * velocityFrom subtracts timestamps, so both points should be stamped from the same clock.
 */
package com.renvitro.ime.inputmethod.view.skb.writing.utils;

public class TimedPoint {
    public float x;
    public float y;
    private long timestamp;
    public boolean ended;

    public TimedPoint set(float x, float y) {
        return set(x, y, false, System.currentTimeMillis());
    }

    public TimedPoint set(float x, float y, boolean ended, long timestamp) {
        this.x = x;
        this.y = y;
        this.ended = ended;
        this.timestamp = timestamp;
        return this;
    }

    public float velocityFrom(TimedPoint start) {
        long duration = this.timestamp - start.timestamp;
        // A zero or negative time gap is clamped to 1 ms to avoid dividing by zero; 6 units apart
        // with equal timestamps gives a velocity of 6.
        if (duration <= 0) {
            duration = 1;
        }

        float velocity = this.distanceTo(start) / duration;
        if (Float.isInfinite(velocity) || Float.isNaN(velocity)) {
            velocity = 0;
        }
        return velocity;
    }

    public float distanceTo(TimedPoint start) {
        return (float) Math.hypot(start.x - this.x, start.y - this.y);
    }
}

/*
 * Holds the four points of one cubic Bezier segment and estimates its arc length by sampling the
 * curve. set fills all four points and returns the same instance, so one segment object can be
 * refilled and chained; length relies on point to evaluate the x and y coordinates separately at
 * each sample.
 */
package com.renvitro.ime.inputmethod.view.skb.writing.utils;

public class Bezier {
    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;

    public Bezier set(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
        return this;
    }

    public float length() {
        // Approximates the length with 10 straight chords between 11 samples at t = 0, 0.1, ...,
        // 1; if all four points lie in order on the line from (0,0) to (30,40), the chords sum to
        // 50.
        int steps = 10;
        float length = 0;
        double cx = 0;
        double cy = 0;
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            double x = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            double y = point(t, startPoint.y, control1.y, control2.y, endPoint.y);

            // The first sample only seeds cx and cy, since there is no earlier point to measure a
            // chord from.
            if (i > 0) {
                double xDiff = cx - x;
                double yDiff = cy - y;

                length += Math.hypot(xDiff, yDiff);
            }

            cx = x;
            cy = y;
        }

        return length;
    }

    // Value of the cubic Bezier curve at parameter t for one coordinate.
    public double point(float t, float start, float c1, float c2, float end) {
        // Bernstein form with v = 1 - t, so t = 0 returns start and t = 1 returns end.
        double v = 1.0 - t;
        return start * v * v * v + 3.0 * c1 * v * v * t + 3.0 * c2 * v * t * t + end * t * t * t;
    }
}

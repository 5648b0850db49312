package com.renvitro.ime.lib.watermark.bean;

/**
 * Where a watermark goes: positionX and positionY are fractions of the background's width and
 * height (0.5 is the middle), rotation is in degrees.
 */
public class WatermarkPosition {

    private double positionX;
    private double positionY;
    private double rotation;

    public WatermarkPosition(double positionX, double positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public double getRotation() {
        return rotation;
    }

    public WatermarkPosition setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }
}

/*
 * Names eight grid directions, each with an angle in degrees, and sorts a radian angle into one of
 * them. Stored angles grow clockwise (DOWN is 90), while fromAngle treats positive radians as
 * upward. The is* helpers group directions by their horizontal or vertical part.
 */
package com.ixvemex.WordSearch.General.Models;

public enum Direction {

    RIGHT(0),
    UP_RIGHT(315),
    UP(270),
    UP_LEFT(225),
    LEFT(180),
    DOWN_LEFT(135),
    DOWN(90),
    DOWN_RIGHT(45);

    private float angle;

    Direction(float angle) {
        this.angle = angle;
    }

    // Sector boundaries lie near odd multiples of pi/8 radians.
    public static Direction fromAngle(float angle) {
        if (angle <= 0.3926990032196045 && angle >= -0.3926990032196045)
            return Direction.RIGHT;
        if (angle > 0.3926990032196045 && angle < 1.1780970096588135)
            return Direction.UP_RIGHT;
        if (angle >= 1.1780970096588135 && angle <= 1.9634950160980225)
            return Direction.UP;
        if (angle > 1.9634950160980225 && angle < 2.7488930225372314)
            return Direction.UP_LEFT;
        // LEFT takes both ends near plus and minus pi, so 3.0 and -3.0 both give LEFT.
        if (angle >= 2.7488930225372314 || angle <= -2.7488930225372314)
            return Direction.LEFT;
        if (angle < -1.9634950160980225 && angle > -2.7488930225372314)
            return Direction.DOWN_LEFT;
        if (angle <= -1.1780970096588135 && angle >= -1.9634950160980225)
            return Direction.DOWN;
        // Reached for angles strictly between -1.178 and -0.393, such as -0.8, and also for NaN,
        // since every comparison with NaN is false.
        return Direction.DOWN_RIGHT;
    }

    public float getAngle() {
        return angle;
    }

    public boolean isDiagonal() {
        return this == Direction.UP_RIGHT || this == Direction.DOWN_RIGHT || this == Direction.UP_LEFT || this == Direction.DOWN_LEFT;
    }

    /**
     * A diagonal answers true to two of these checks; UP_LEFT is both isUp and isLeft.
     */
    public boolean isDown() {
        return this == Direction.DOWN || this == Direction.DOWN_LEFT ||
                this == Direction.DOWN_RIGHT;
    }

    public boolean isLeft() {
        return this == Direction.LEFT || this == Direction.UP_LEFT ||
                this == Direction.DOWN_LEFT;
    }

    public boolean isRight() {
        return this == Direction.RIGHT || this == Direction.UP_RIGHT ||
                this == Direction.DOWN_RIGHT;
    }

    public boolean isUp() {
        return this == Direction.UP || this == Direction.UP_LEFT || this == Direction.UP_RIGHT;
    }
}

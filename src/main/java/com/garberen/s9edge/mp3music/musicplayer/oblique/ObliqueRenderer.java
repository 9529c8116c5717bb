/*
 * Holds the style of a shape with two slanted sides and builds the Android drawing objects for it.
 * The constructor reads the settings from the ObliqueView styled attributes, and chainable setters
 * can change them afterward. createShadowPath turns a size and the two angles into a closed
 * four-corner Path. createLinearShader and createRadialShader build gradients between the start
 * and end colors. The gradient type is kept as an int code from 0 to 3, and the direction as a
 * GradientDirection.
 */
package com.garberen.s9edge.mp3music.musicplayer.oblique;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class ObliqueRenderer {

    private float secondAngle;
    private float angle;
    private int startColor, endColor;
    private float blurRadius;
    private int shadowColor;
    private float spread;
    private GradientDirection direction = GradientDirection.LEFT_TO_RIGHT;
    /**
     * Holds 1 for linear, 2 for radial, 3 for image and 0 otherwise, as written by setGradientType
     * or read from the attribute.
     */
    private int gradientType = 0;

    public ObliqueRenderer(Context context, AttributeSet attrs) {

        shadowColor = 0;
        spread = 0;
        gradientType = 0;

        TypedArray a =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.ObliqueView, 0, 0);
        try {
            // Indices are positions within R.styleable.ObliqueView. Both angles default to 90
            // degrees.
            angle = a.getFloat(2, 90f);
            secondAngle = a.getFloat(3, 90f);
            shadowColor = a.getColor(4, 0);
            spread = a.getFloat(7, 0);
            gradientType = a.getInt(0, 0);
            startColor =  a.getColor(5, Color.TRANSPARENT);
            endColor =  a.getColor(6, Color.TRANSPARENT);
            blurRadius = a.getFloat(8, 0);
            // The direction attribute is an int index; setDirectionIndex maps it and falls back to
            // LEFT_TO_RIGHT for unknown values.
            setDirectionIndex(a.getInteger(1, 0));
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }
    }

    public float getBlurRadius() {
        // Any positive radius gets 10 added, so 5 gives 15; zero or a negative value gives 0.
        return blurRadius > 0 ? blurRadius + 10 : 0f;
    }

    public ObliqueRenderer setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public int getStartColor() {
        return startColor;
    }

    public ObliqueRenderer setStartColor(int gradientColor) {
        this.startColor = gradientColor;
        return this;
    }

    public int getEndColor() {
        return endColor;
    }

    public ObliqueRenderer setEndColor(int gradientColor) {
        this.endColor = gradientColor;
        return this;
    }

    public GradientDirection getDirection() {
        return direction;
    }

    public ObliqueRenderer setDirection(GradientDirection direction) {
        this.direction = direction;
        return this;
    }

    public float getSpread() {
        return spread;
    }

    public ObliqueRenderer setSpread(float spread) {
        this.spread = spread;
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public ObliqueRenderer setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public float getAngle() {
        return angle;
    }

    public ObliqueRenderer setAngle(float angle) {
        this.angle = angle;
        return this;
    }

    public float getSecondAngle() {
        return secondAngle;
    }

    public ObliqueRenderer setSecondAngle(float secondAngle) {
        this.secondAngle = secondAngle;
        return this;
    }

    /**
     * Returns the horizontal run of an edge at angleDegree across height x. Angles above 90 are
     * mirrored first, so 120 acts as 60. With x=100 and 60 degrees, ceil(100/1.732) gives 58,
     * which is returned when it is within threshold. A larger result recurses with x replaced by
     * ceil(y*tan(angle)).
     */
    private int computeOffset(float x, float y, float angleDegree, double threshold) {

        if (angleDegree > 90) {
            angleDegree = 180 - angleDegree;
        }

        int value = (int) Math.ceil(x / Math.tan(Math.toRadians(angleDegree)));
        if (value <= threshold) {
            return value;
        }

        value = (int) Math.ceil(y * Math.tan(Math.toRadians(angleDegree)));
        return computeOffset(value, y, angleDegree, threshold);
    }

    public Path createShadowPath(float x, float y) {

        // The diagonal is the threshold that decides whether computeOffset needs its second pass.
        double diagonal = Math.hypot(y, x);
        int offsetA = computeOffset(x, y, angle, diagonal);
        int offsetB = computeOffset(x, y, secondAngle, diagonal);


        // In the Path, parameter y acts as the width and x as the height, so corner 3 starts at
        // the bottom-right (y, x) and the other corners start at the origin.
        float x0 = 0, y0 = 0,
                x1 = 0, y1 = 0,
                x2 = 0, y2 = 0,
                x3 = y, y3 = x;
        try {

            // The first angle places corners 0 and 1. Above 145 degrees, corner 1 sits on the
            // right edge at height ceil(y*tan(180-angle)); from 90 to 145, it sits on the bottom
            // edge at offsetA.
            if (angle > 90 && angle <= 180) {

                if (angle > 145){
                    y1 = (float) Math.ceil(y * Math.tan(Math.toRadians(180 - angle)));
                    x1 = y;
                } else {
                    x1 = Math.abs(offsetA);
                    y1 = x;
                }
            } else {

                // At 90 degrees or less, corner 1 stays at (0, height) and corner 0 moves along
                // the top to offsetA. With width 200, height 100 and 60 degrees, that is (58, 0).
                x0 = Math.abs(offsetA);

                // A zero offset pushes corner 0 to the full width.
                if (x0 == 0){
                    x0 = y;
                }

                y1 = x;

                // Below 45 degrees, corner 0 also drops from the top, to height minus
                // ceil(y*tan(angle)).
                if (angle < 45){
                    y0 = x - (float) Math.ceil(y * Math.tan(Math.toRadians(angle)));
                }
            }

            // The second angle places corners 2 and 3. Above 135 degrees, corner 2 sits on the
            // left edge, ceil(y*tan(180-secondAngle)) above the bottom; from 90 to 135, it moves
            // along the top to width minus offsetB.
            if (secondAngle > 90 ) {

                if (secondAngle > 135){
                    y2 = x - (float) Math.ceil(y * Math.tan(Math.toRadians(180 - secondAngle)));
                } else {
                    x2 = Math.abs(y - offsetB);
                }
            } else if (secondAngle > 180){
                x2 = y;
            } else {

                // Below 45 degrees, corner 2 becomes the top-right and corner 3 moves onto the
                // left edge at floor(y*tan(secondAngle)); from 45 to 90, corner 3 slides along the
                // bottom to width minus offsetB.
                if (secondAngle < 45){
                    x2 = y;
                    x3 = 0;
                    y3 = (float) Math.floor(y * Math.tan(Math.toRadians(secondAngle)));
                } else {

                    y2 = 0;
                    x2 = y;
                    x3 = y - Math.abs(offsetB);
                }
            }
        } catch (Exception e){
            // After an exception is logged, the path is still built from the corners set so far.
            Log.e("exception", e.getMessage() + "");
        }

        // The path traces corners 0, 2, 3 and 1, then returns to 0.
        Path path2 = new Path();
        path2.moveTo(x0, y0);
        path2.lineTo(x2, y2);
        path2.lineTo(x3, y3);
        path2.lineTo(x1, y1);
        path2.lineTo(x0, y0);
        path2.close();

        return path2;
    }


    public int getGradientType() {
        return gradientType;
    }

    /**
     * Maps the enum to its stored int code, so getGradientType returns that code and not the enum.
     */
    public ObliqueRenderer setGradientType(GradientType gradientType) {

        int type = 0;
        switch (gradientType){

            case LINEAR_GRADIENT:{
                type = 1;
            }
            break;

            case RADIAL_GRADIENT:{
                type = 2;
            }
            break;

            case IMAGE:{
                type = 3;
            }
            break;

            default:{
                type = 0;
            }
            break;
        }
        this.gradientType = type;
        return this;
    }

    public Shader createRadialShader(float x, float y){


        // The gradient is centered in the box, with a radius of half the longer side: a 200 by 100
        // box gives center (100, 50) and radius 100. CLAMP repeats endColor beyond that radius.
        float radius = Math.max(x, y) / 2;
        float centerX = x / 2;
        float centerY = y / 2;

        RadialGradient radial = new RadialGradient(centerX, centerY,
                radius, startColor, endColor, Shader.TileMode.CLAMP);

        return radial;
    }

    /**
     * Runs the gradient between two corners of an x-by-y box picked by the direction argument, not
     * by the stored field. Coordinates left unset stay 0, so LEFT_TO_RIGHT runs from (0, 0) to (x,
     * 0).
     */
    public Shader createLinearShader(GradientDirection direction, float x, float y){

        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;

        switch (direction){
            case LEFT_TO_RIGHT:{
                x1 = x;
            }
            break;

            case RIGHT_TO_LEFT:{
                x0 = x;
            }
            break;

            case TOP_TO_BOTTOM:{
                y1 = y;
            }
            break;

            case BOTTOM_TO_TOP:{
                y0 = y;
            }
            break;

            case LEFT_TOP_TO_RIGHT_BOTTOM:{
                x1 = x;
                y1 = y;
            }
            break;

            case RIGHT_BOTTOM_TO_LEFT_TOP:{
                x0 = x;
                y0 = y;
            }
            break;

            case LEFT_BOTTOM_TO_RIGHT_TOP: {
                y0 = y;
                x1 = x;
            }
            break;

            case RIGHT_TOP_TO_LEFT_BOTTOM:{
                x0 = x;
                y1 = y;
            }
            break;
        }

        LinearGradient gradient = new LinearGradient(x0, y0, x1, y1,
                startColor, endColor, Shader.TileMode.CLAMP);

        return gradient;
    }

    /**
     * Maps indices 0 to 7 onto the eight directions listed below; any other index falls back to
     * LEFT_TO_RIGHT.
     */
    public void setDirectionIndex(int directionIndex) {

        switch(directionIndex){

            case 0:{
                direction = GradientDirection.LEFT_TO_RIGHT;
            }
            break;

            case 1:{
                direction = GradientDirection.RIGHT_TO_LEFT;
            }
            break;

            case 2:{
                direction = GradientDirection.TOP_TO_BOTTOM;
            }
            break;

            case 3:{
                direction = GradientDirection.BOTTOM_TO_TOP;
            }
            break;

            case 4:{
                direction = GradientDirection.LEFT_TOP_TO_RIGHT_BOTTOM;
            }
            break;

            case 5:{
                direction = GradientDirection.RIGHT_TOP_TO_LEFT_BOTTOM;
            }
            break;

            case 6:{
                direction = GradientDirection.RIGHT_BOTTOM_TO_LEFT_TOP;
            }
            break;

            case 7:{
                direction = GradientDirection.LEFT_BOTTOM_TO_RIGHT_TOP;
            }
            break;

            default: {
                direction = GradientDirection.LEFT_TO_RIGHT;
            }
            break;
        }
    }
}

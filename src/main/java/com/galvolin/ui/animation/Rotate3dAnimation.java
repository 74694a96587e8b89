/*
 * Animates a view through a quarter turn around the vertical axis, flipping it in or out with
 * depth, over a fixed 350 ms. The direction code picks the start and end angles and whether depth
 * shrinks or grows. Each frame builds a camera transform and re-centres it on the given pivot.
 */
package com.galvolin.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation
        extends Animation
{

    public Rotate3dAnimation(float pivotX, float pivotY, int direction)
    {
        this.direction = direction;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        setDuration(350L);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        float fromDegrees = 0.0F;
        float toDegrees = 0.0F;
        float depthZ = 0.0F;
        // Each direction rotates around the Y axis while moving along Z
        switch (direction)
        {
        // Any other code keeps angle and depth at zero, so the view is not moved.
        default:
            break;

        case 0:
            fromDegrees = 90F;
            // Directions 0 and 2 turn from edge-on to flat while depth falls from 400 to 0,
            // bringing the view in; 1 and 3 do the reverse. At interpolatedTime 0.5, direction 0
            // gives depth 200 and 45 degrees.
            depthZ = 400F * (1.0F - interpolatedTime);
            toDegrees = 0.0F;
            break;

        case 1:
            depthZ = 400F * interpolatedTime;
            fromDegrees = 0.0F;
            toDegrees = -90F;
            break;

        case 2:
            fromDegrees = -90F;
            depthZ = 400F * (1.0F - interpolatedTime);
            toDegrees = 0.0F;
            break;

        case 3:
            fromDegrees = 0.0F;
            depthZ = 400F * interpolatedTime;
            toDegrees = 90F;
            break;
        }
        Matrix matrix = transformation.getMatrix();
        // save and restore keep each frame's translate and rotate from piling up on the shared
        // Camera.
        camera.save();
        camera.translate(0.0F, 0.0F, depthZ);
        camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera matrix pivots on the origin. Shifting by the pivot before and back after
        // makes the view turn around (pivotX, pivotY) instead.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera exists only after initialize, which the animation framework calls before
        // applyTransformation.
        camera = new Camera();
    }

    private final int direction;
    private Camera camera;
    private final float pivotX;
    private final float pivotY;
}

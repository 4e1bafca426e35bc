/*
 * Rotates a view in 3D about the X or Y axis, moving linearly from fromDegrees to toDegrees over
 * the animation. The framework calls initialize, which creates the Camera, before any frame. Each
 * applyTransformation call then builds a fresh rotation matrix pivoted on (centerX, centerY).
 */
package app.common.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation
{
    public enum RotateAxis { X, Y };

    private RotateAxis axis;
    private Camera camera;

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, RotateAxis axis)
    {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.axis = axis;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        final float fromDegrees = this.fromDegrees;
        // Linear blend of the range: from 0 to 180 at interpolatedTime 0.5 gives 90, which shows
        // the view edge-on.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's rotation from building on the previous one in the
        // shared Camera.
        camera.save();
        // Any axis other than X, including null, rotates about Y.
        if(axis == RotateAxis.X){
            camera.rotateX(degrees);
        }else{
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the rotation and back after it makes the view turn
        // around (centerX, centerY) rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}

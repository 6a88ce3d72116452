package fenvedex.tools.newyearcountdown;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Crops a drawable like ImageView.ScaleType.CENTER_CROP, but it doesn't require a
 * view to crop. target is a drawable that this drawable will wrap. Call
 * setBounds(int, int, int, int) and this drawable will do its crop based on the
 * bounds that were set.
 */
public class CenterCropDrawable extends Drawable {
    private final Drawable target;

    public CenterCropDrawable(Drawable target) {
        this.target = target;
    }

    @Override
    public void setBounds(Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    public void setBounds(int left, int top, int right, int bottom) {
        // Assumes the target reports a positive intrinsic size. The matrix fits the bounds inside
        // the image; its inverse then scales the image so it covers the bounds. Example: 100x100
        // bounds at the origin and a 200x100 image give target bounds (-50, 0, 150, 100).
        RectF viewport = new RectF(0, 0, target.getIntrinsicWidth(), target.getIntrinsicHeight());
        RectF bounds = new RectF(left, top, right, bottom);

        Matrix m = new Matrix();
        m.setRectToRect(bounds, viewport, Matrix.ScaleToFit.CENTER);
        Matrix inverse = new Matrix();
        m.invert(inverse);
        inverse.mapRect(viewport);

        target.setBounds(Math.round(viewport.left), Math.round(viewport.top),
                Math.round(viewport.right), Math.round(viewport.bottom));

        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The target usually extends past these bounds, so clipping hides the overflow.
        canvas.clipRect(getBounds());
        target.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        target.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        target.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return target.getOpacity();
    }
}

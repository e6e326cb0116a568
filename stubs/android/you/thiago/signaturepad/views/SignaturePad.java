// Stand-in for you.thiago.signaturepad (not served by any registry): a view that records finger strokes as a signature and hands it out as a Bitmap.
package you.thiago.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignaturePad extends View {

    /** Told when the pad gets its first stroke, a stroke ends, or the pad is cleared. */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap loadedBitmap;
    private boolean empty = true;
    private OnSignedListener listener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    public void setPenColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        path.reset();
        loadedBitmap = null;
        empty = true;
        invalidate();
        if (listener != null) listener.onClear();
    }

    /** The signature on a white background, the size of the view (at least 1x1). */
    public Bitmap getSignatureBitmap() {
        Bitmap transparent = getTransparentSignatureBitmap();
        Bitmap result = Bitmap.createBitmap(transparent.getWidth(), transparent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(transparent, 0f, 0f, null);
        return result;
    }

    /** The signature on a transparent background, the size of the view (at least 1x1). */
    public Bitmap getTransparentSignatureBitmap() {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawSignature(new Canvas(result));
        return result;
    }

    /** Shows [signature] (scaled to the view) as the pad's content; a null bitmap is ignored. */
    public void setSignatureBitmap(Bitmap signature) {
        if (signature == null) return;
        path.reset();
        loadedBitmap = signature;
        empty = false;
        invalidate();
        if (listener != null) listener.onSigned();
    }

    private void drawSignature(Canvas canvas) {
        if (loadedBitmap != null) {
            canvas.drawBitmap(loadedBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSignature(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                path.lineTo(x + 0.1f, y);
                if (empty && listener != null) listener.onStartSigning();
                empty = false;
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (listener != null) listener.onSigned();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}

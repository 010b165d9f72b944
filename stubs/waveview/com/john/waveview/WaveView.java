// Stand-in for com.john.waveview.WaveView (waveview 1.0.0): only the members the app calls.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A box filled from the bottom up to the given progress (0 to 100), the fill's top edge drawn as
 * a wave that rolls from frame to frame while the view is drawn (each drawn frame asks for the
 * next one, so nothing runs while the view is not drawn).
 */
public class WaveView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float waveHeight;
    private int progress;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        waveHeight = 6 * context.getResources().getDisplayMetrics().density;
        wavePaint.setColor(Color.argb(0xB0, 0x3F, 0x9F, 0xFF));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || progress == 0) {
            return;
        }
        float level = height - height * progress / 100f;
        float amplitude = progress == 100 ? 0 : waveHeight;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width + phase));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, wavePaint);
        if (amplitude > 0) {
            phase += 0.15f;
            postInvalidateOnAnimation();
        }
    }
}

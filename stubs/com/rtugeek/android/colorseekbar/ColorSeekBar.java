// Stand-in for the ColorSeekBar library view: a working colour bar and alpha bar that the user drags.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Top half: colour bar, positions 0..250 over white, the hues and black (250 = black, the bar's
 * default colour). Bottom half: alpha bar, positions 0..255, 0 = opaque, 255 = transparent.
 */
public class ColorSeekBar extends View {
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int colorWithAlpha);
    }

    public static final int COLOR_MAX = 250, ALPHA_MAX = 255;
    public static final int[] COLORS = {Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK};

    public int colorBarPosition, alphaBarPosition;
    public OnColorChangeListener listener;
    public boolean draggingAlpha;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(COLOR_MAX, position));
        invalidate();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(ALPHA_MAX, position));
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    // The opaque colour at the colour bar position, interpolated between the neighbouring stops.
    public int getColor() {
        float f = colorBarPosition * (COLORS.length - 1) / (float) COLOR_MAX;
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int c0 = COLORS[i], c1 = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t),
                Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t),
                Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t));
    }

    public int getColorWithAlpha() {
        return (getColor() & 0xFFFFFF) | ((ALPHA_MAX - alphaBarPosition) << 24);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), radius = h / 6, left = radius, right = getWidth() - radius;
        float colorY = h / 4, alphaY = h * 3 / 4;
        int color = getColor();
        paint.setStrokeWidth(h / 8);
        paint.setShader(new LinearGradient(left, 0, right, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawLine(left, colorY, right, colorY, paint);
        paint.setShader(new LinearGradient(left, 0, right, 0, color, color & 0xFFFFFF, Shader.TileMode.CLAMP));
        canvas.drawLine(left, alphaY, right, alphaY, paint);
        paint.setShader(null);
        paint.setColor(color);
        canvas.drawCircle(left + (right - left) * colorBarPosition / COLOR_MAX, colorY, radius, paint);
        paint.setColor(getColorWithAlpha());
        canvas.drawCircle(left + (right - left) * alphaBarPosition / ALPHA_MAX, alphaY, radius, paint);
    }

    // A touch in the top half drags the colour thumb, in the bottom half the alpha thumb.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingAlpha = event.getY() > getHeight() / 2f;
            // Keeps a scrolling parent from taking the drag.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        float radius = getHeight() / 6f;
        float fraction = Math.max(0, Math.min(1, (event.getX() - radius) / (getWidth() - 2 * radius)));
        int oldColor = colorBarPosition, oldAlpha = alphaBarPosition;
        if (draggingAlpha) {
            setAlphaBarPosition(Math.round(fraction * ALPHA_MAX));
        } else {
            setColorBarPosition(Math.round(fraction * COLOR_MAX));
        }
        if (listener != null && (colorBarPosition != oldColor || alphaBarPosition != oldAlpha)) {
            listener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColorWithAlpha());
        }
        return true;
    }
}

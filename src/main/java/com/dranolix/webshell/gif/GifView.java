/*
 * Plays an animated GIF decoded with android.graphics.Movie and redraws it continuously. The view
 * takes its size from setShowDimension when both values are positive, otherwise from the GIF's own
 * size, and otherwise falls back to normal measuring.
 */
package com.dranolix.webshell.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * 播放GIF的View，按setShowDimension的尺寸缩放显示
 */
public class GifView extends View {
    private Movie movie;
    private long movieStart;
    private int showWidth;
    private int showHeight;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setShowDimension(int width, int height) {
        showWidth = width;
        showHeight = height;
        requestLayout();
    }

    public void setGifImage(InputStream in) {
        // A null stream clears the movie. Resetting movieStart makes the next draw begin from the
        // first frame.
        movie = in == null ? null : Movie.decodeStream(in);
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: setShowDimension(200, 100) measures 200x100 whatever the specs say, while (0,
        // 100) falls through to the GIF's size.
        if (showWidth > 0 && showHeight > 0) {
            setMeasuredDimension(showWidth, showHeight);
        } else if (movie != null) {
            setMeasuredDimension(movie.width(), movie.height());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A duration of 0 or less is replaced by 1000, so the modulo never divides by zero.
        // Example: a 1500 ms GIF at 3700 ms elapsed is set to time 700.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        canvas.save();
        // Stretches the GIF's native size to the view's size without keeping the aspect ratio.
        // Example: a 100x50 GIF in a 200x200 view is scaled 2x horizontally and 4x vertically.
        canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Asks for the next frame right away, so the animation keeps running for as long as a
        // movie is set.
        invalidate();
    }
}

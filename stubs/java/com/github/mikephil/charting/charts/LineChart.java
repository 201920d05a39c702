// Stand-in for MPAndroidChart's LineChart (not served): a plain View that holds the curves, axes and limit lines the
// code gives it and draws them (lines between the points, dashed for a forecast, the x labels, the limit lines); a
// touch shows the marker at the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;

/**
 * Unlike MPAndroidChart's LineChart, this draws no legend, description, grid, axis lines or y
 * labels, and it offers no pan or zoom; the description, legend and axis objects are only held so
 * callers can configure them.
 */
public class LineChart extends View {
    private final h6.c_2 description = new h6.c_2();
    private final h6.e_2 legend = new h6.e_2();
    private final h6.j_2 axisLeft = new h6.j_2();
    private final h6.j_2 axisRight = new h6.j_2();
    private final h6.i_2 xAxis = new h6.i_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private i6.c_2 data;
    private MarkerView marker;
    private i6.e_2 touched;
    private boolean touchEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public h6.c_2 getDescription() {
        return description;
    }

    public h6.e_2 getLegend() {
        return legend;
    }

    public h6.j_2 getAxisLeft() {
        return axisLeft;
    }

    public h6.j_2 getAxisRight() {
        return axisRight;
    }

    public h6.i_2 getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // Pinch zoom is only stored here, while the real chart zooms on a pinch when it is set.
        this.pinchZoom = enabled;
    }

    public void setData(i6.c_2 data) {
        this.data = data;
        invalidate();
    }

    public i6.c_2 getData() {
        return data;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** notifyDataSetChanged: the data was changed in place. */
    public void a() {
        invalidate();
    }

    private float[] bounds() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (i6.g_2 set : data.i) {
                for (i6.e_2 e : set.entries) {
                    minX = Math.min(minX, e.x);
                    maxX = Math.max(maxX, e.x);
                    minY = Math.min(minY, e.y);
                    maxY = Math.max(maxY, e.y);
                }
            }
        }
        // Only the left axis's limit lines widen the range and are drawn, whereas the real chart
        // also draws the right axis's limit lines.
        for (h6.g_2 line : axisLeft.limitLines) {
            minY = Math.min(minY, line.limit);
            maxY = Math.max(maxY, line.limit);
        }
        if (minX > maxX) {
            return null;
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY == minY) {
            maxY = minY + 1;
        }
        return new float[]{minX, maxX, minY, maxY};
    }

    private float px(float v, float[] b, float left, float width) {
        return left + (v - b[0]) / (b[1] - b[0]) * width;
    }

    private float py(float v, float[] b, float top, float height) {
        return top + height - (v - b[2]) / (b[3] - b[2]) * height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] b = bounds();
        if (b == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = 8 * density, top = 8 * density;
        float width = getWidth() - 16 * density, height = getHeight() - 32 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        paint.setColor(0xFFE53935);
        for (h6.g_2 line : axisLeft.limitLines) {
            float y = py(line.limit, b, top, height);
            canvas.drawLine(left, y, left + width, y, paint);
        }
        for (i6.g_2 set : data.i) {
            paint.setColor(set.color);
            paint.setStrokeWidth(2 * density);
            paint.setPathEffect(set.dashed ? new DashPathEffect(new float[]{8 * density, 6 * density}, 0) : null);
            Path path = new Path();
            boolean first = true;
            for (i6.e_2 e : set.entries) {
                float x = px(e.x, b, left, width), y = py(e.y, b, top, height);
                if (first) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                first = false;
            }
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        if (xAxis.a && xAxis.f != null) {
            paint.setColor(xAxis.e);
            paint.setTextSize(xAxis.textSize * density);
            int step = Math.max(1, (int) Math.ceil(xAxis.f.labels.size() / 6.0));
            for (int i = 0; i < xAxis.f.labels.size(); i += step) {
                canvas.drawText(xAxis.f.label(i), px(i, b, left, width), top + height + 14 * density, paint);
            }
        }
        if (marker != null && touched != null) {
            marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            canvas.save();
            canvas.translate(Math.min(px(touched.x, b, left, width), getWidth() - marker.getMeasuredWidth()),
                    Math.max(0, py(touched.y, b, top, height) - marker.getMeasuredHeight()));
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** A touch picks the nearest point (by x) and shows the marker there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] b = bounds();
        // Only a finger lift selects a point, chosen by x distance alone, and no pan or zoom
        // gesture is handled, unlike in the real chart.
        if (!touchEnabled || b == null || event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event) || touchEnabled;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = 8 * density, width = getWidth() - 16 * density;
        i6.e_2 best = null;
        for (i6.g_2 set : data.i) {
            for (i6.e_2 e : set.entries) {
                if (best == null || Math.abs(px(e.x, b, left, width) - event.getX()) < Math.abs(px(best.x, b, left, width) - event.getX())) {
                    best = e;
                }
            }
        }
        touched = best;
        if (marker != null && best != null) {
            marker.refreshContent(best);
        }
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

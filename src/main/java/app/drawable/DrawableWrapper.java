/*
 * Wraps one Drawable and forwards drawing, sizing, state, level, tint and hotspot calls to it, so
 * subclasses inherit full delegation and override only what differs. The wrapper registers itself
 * as the inner drawable's callback, so invalidation and scheduling requests from the inner
 * drawable are re-issued as this wrapper's own. setDrawable keeps that link correct when the inner
 * drawable is swapped. Tint, hotspot and auto-mirror calls go through static helpers in c4.a_2
 * rather than direct calls.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * Set only by setDrawable; nearly every override dereferences it, so it must be non-null
     * before the wrapper is measured, drawn or given state.
     */
    private Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        setDrawable(drawable);
    }

    /**
     * Detaches the old drawable's callback first so it can no longer invalidate this wrapper;
     * passing the current drawable again clears and then reattaches the callback, leaving it
     * linked.
     */
    public void setDrawable(Drawable newDrawable) {
        if (drawable != null) {
            drawable.setCallback(null);
        }
        drawable = newDrawable;
        if (newDrawable != null) {
            newDrawable.setCallback(this);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }
    @Override
    public int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return drawable.setState(stateSet);
    }

    @Override
    public int[] getState() {
        return drawable.getState();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        drawable.setChangingConfigurations(configs);
    }

    @Override
    public int getChangingConfigurations() {
        return drawable.getChangingConfigurations();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return drawable.setLevel(level);
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public Drawable getCurrent() {
        return drawable.getCurrent();
    }

    @Override
    public void setFilterBitmap(final boolean filter) {
        drawable.setFilterBitmap(filter);
    }

    @Override
    public void setDither(boolean dither) {
        drawable.setDither(dither);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        drawable.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public Region getTransparentRegion() {
        return drawable.getTransparentRegion();
    }

    @Override
    public void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        c4.a_2.l(drawable, left, top, right, bottom);
    }

    @Override
    public void setHotspot(float x, float y) {
        c4.a_2.k(drawable, x, y);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        c4.a_2.o(drawable, tint);
    }


    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        c4.a_2.p(drawable, tintMode);
    }

    @Override
    public void setTint(int tintColor) {
        c4.a_2.n(drawable, tintColor);
    }

    @Override
    public boolean isAutoMirrored() {
        return c4.a_2.h(drawable);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        c4.a_2.j(drawable, mirrored);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }
}

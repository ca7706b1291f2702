/*
 * Forwards bounds, drawing, alpha and colour filter to the wrapped drawable. Each of these does
 * nothing while no drawable is wrapped, and opacity then falls back to TRANSPARENT. state keeps
 * the wrapped drawable's changing configurations, so getChangingConfigurations reports both its
 * own and the wrapped drawable's. isProjected asks the wrapped drawable through a reflected method
 * that afterWrap must look up first. Until that lookup has succeeded, it answers false.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.WrappedDrawable;

import java.lang.reflect.Method;

/**
 * Wraps a drawable so it can be tinted before API 23 (CompatUtils.wrapForTinting): draws the
 * wrapped drawable with the wrapper's bounds, alpha and colour filter.
 */
public final class WrapperDrawable extends Drawable implements WrappedDrawable {
	/**
	 * Static and shared by all wrappers; once found, it is never looked up again.
	 */
	public static Method isProjectedDrawableMethod;

	public State state;
	public Drawable wrappedDrawable;

	public static final class State {
		public int changingConfigurations;
	}

	public final State createState() {
		return new State();
	}

	// finds Drawable.isProjected() once, as the platform's wrapper does
	public static void afterWrap() {
		if (isProjectedDrawableMethod == null) {
			try {
				// If the lookup throws, the field stays null, and the next afterWrap call tries
				// again.
				isProjectedDrawableMethod = Drawable.class.getDeclaredMethod("isProjected");
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	public boolean isProjected() {
		if (wrappedDrawable != null && isProjectedDrawableMethod != null) {
			try {
				// Any exception from the reflective call ends in the false below.
				return (Boolean) isProjectedDrawableMethod.invoke(wrappedDrawable);
			} catch (Exception e) {
				e.getMessage();
			}
		}
		return false;
	}

	@Override
	public Drawable getWrappedDrawable() {
		return wrappedDrawable;
	}

	@Override
	public void setWrappedDrawable(Drawable drawable) {
		wrappedDrawable = drawable;
		if (drawable != null) {
			// state must already be set, for example from createState, before a non-null drawable
			// is passed in.
			state.changingConfigurations = drawable.getChangingConfigurations();
			// The new drawable takes the wrapper's current bounds at once, so it draws in the
			// right place before the next onBoundsChange.
			drawable.setBounds(getBounds());
		}
		invalidateSelf();
	}

	@Override
	public int getChangingConfigurations() {
		// The two sets of configuration flags are ORed, so a change that matters to either
		// drawable counts.
		return super.getChangingConfigurations() | (state != null ? state.changingConfigurations : 0);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		if (wrappedDrawable != null) {
			wrappedDrawable.setBounds(bounds);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (wrappedDrawable != null) {
			wrappedDrawable.draw(canvas);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		if (wrappedDrawable != null) {
			wrappedDrawable.setAlpha(alpha);
		}
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		if (wrappedDrawable != null) {
			wrappedDrawable.setColorFilter(colorFilter);
		}
	}

	@Override
	public int getOpacity() {
		return wrappedDrawable != null ? wrappedDrawable.getOpacity() : android.graphics.PixelFormat.TRANSPARENT;
	}
}

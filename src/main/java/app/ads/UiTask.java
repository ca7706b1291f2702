package app.ads;

import android.app.Notification;
import android.os.Build;
import android.view.View;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * One Runnable for two jobs chosen by kind: 0 places an ad view, 1 starts a foreground service.
 */
public final class UiTask implements Runnable
{
	public final int kind;
	public final Object target;
	public final int code;
	public final Object payload;
	public final int flags;

	public UiTask(BaseAd target, View payload, int code, int flags)
	{
		kind = 0;
		this.target = target;
		this.payload = payload;
		this.code = code;
		this.flags = flags;
	}

	public UiTask(SystemForegroundService target, int code, Notification payload, int flags)
	{
		kind = 1;
		this.target = target;
		this.code = code;
		this.payload = payload;
		this.flags = flags;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				((BaseAd)target).placeView((View) payload, code, flags);
				break;

			default:
				// The three-argument startForeground with a service type flag exists only from
				// Android Q, so older releases drop flags.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					((SystemForegroundService) target).startForeground(code, (Notification) payload, flags);
				else
					((SystemForegroundService) target).startForeground(code, (Notification) payload);
				break;
		}
	}
}

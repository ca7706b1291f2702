/*
 * Non-cancelable confirmation dialog for a reward offer. create() builds it on a themed context
 * and stores the texts and the offer. onCreate inflates the layout, fills the three labels from
 * those fields and wires DialogClickListener mode 0 to the close icon and mode 1 to the play
 * button, then shakes the play button. show() makes the window background transparent and sets the
 * window height to a fraction of the real display height. The fields must be set before onCreate
 * runs, because that is where they are read.
 */
package app.ui.ads;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.zenlelor.android.BibleEN_kjv.MainFragmentActivity;
import com.zenlelor.android.BibleEN_kjv.R;

public final class RewardConfirmDialog extends AlertDialog
{
	public float heightRatio;

	public String titleText;

	public String line1Text;

	public String line2Text;

	public RewardOffer offer;

	/**
	 * Assigned in onCreate; DialogClickListener checks it for null before stopping its animation.
	 */
	public View playButton;

	public RewardConfirmDialog( Context context )
	{
		super( context );
	}

	public static RewardConfirmDialog create( MainFragmentActivity main,
		RewardOffer offer, String line1, String line2)
	{
		RewardConfirmDialog dlg = new RewardConfirmDialog( new ContextThemeWrapper(
			main,R.style.RewardConfirmDialogTheme ));

		dlg.offer = offer;

		// The title label is always filled with an empty string when built through create().
		dlg.titleText = "";

		dlg.line1Text = line1;

		dlg.line2Text = line2;

		// Ratio of the real display height used for the window: on a 2400-pixel-tall display, the
		// window becomes 1560 pixels tall.
		dlg.heightRatio = 0.65f;

		return dlg;
	}

	@Override
	public final void onCreate( Bundle savedInstanceState )
	{
	    super.onCreate( savedInstanceState );

	    setContentView( R.layout.reward_confirm_dialog );

	    (( TextView ) findViewById( R.id.lblTitle )).setText( titleText );

	    (( TextView ) findViewById( R.id.lblLine1 )).setText( line1Text );

	    (( TextView ) findViewById( R.id.lblLine2 )).setText( line2Text );

	    findViewById( R.id.imgCloseTop ).setOnClickListener( new DialogClickListener( this, 0 ));

	    playButton = findViewById( R.id.btnPlay );

	    playButton.setOnClickListener( new DialogClickListener( this, 1 ));

	    // The rotation keyframes swing to ±15, ±10 and ±5 degrees and settle back at 0. Each pass
	    // takes 900 ms, and a repeat count of 2 plays the shake three times in all.
	    final ObjectAnimator animator = ObjectAnimator.ofFloat( playButton, "rotation", 0f, -15f, 15f, -10f, 10f, -5f, 5f, 0f );

	    animator.setDuration( 900 );

	    animator.setInterpolator( new AccelerateDecelerateInterpolator());

	    animator.setRepeatCount( 2 );

	    animator.start();

	    // Back presses and outside touches cannot dismiss the dialog, so only the two buttons
	    // close it.
	    setCancelable( false );
	}

	@Override
	public final void show()
	{
	    super.show();

	    if( getWindow() != null )
		{
	        getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ));

	        final DisplayMetrics metrics = new DisplayMetrics();

	        final WindowManager wm = ( WindowManager )getContext().getSystemService( Context.WINDOW_SERVICE );

	        // getRealMetrics reports the full display size, including system bar areas, so the
	        // ratio applies to the whole screen.
	        wm.getDefaultDisplay().getRealMetrics( metrics );

	        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

	        // Starting from a copy of the current attributes means only the height changes.
	        layoutParams.copyFrom( getWindow().getAttributes() );

	        layoutParams.height = ( int )( metrics.heightPixels * heightRatio );

	        getWindow().setAttributes( layoutParams );
	    }
	}
}

/*
 * Abstract base that pairs static helpers with an abstract callback contract. The static helpers
 * cover checked long and int arithmetic and drawable compatibility: layout direction via
 * reflection below API 23, tint wrapping and recursive color-filter clearing. They also cover
 * argument checks, requester-type strings, flag-gated ad-event logging, ad request classification
 * and a mailto intent builder. The two layout-direction helpers cache their reflective Method and
 * a checked flag in static fields, so the lookup is attempted once and its outcome is reused; a
 * failed invocation drops the Method for the rest of the process. Subclasses supply the field and
 * unit accessors, typeface callbacks and activation hooks.
 */
package app.ui.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.d50;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.k50;

import adclient.ClientFlags;

import java.lang.reflect.Method;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.TintAwareDrawable;
import androidx.core.graphics.drawable.WrappedDrawable;

import core.Callback;
import drawables.WrapperDrawable;
import fields.FieldContext;
import fields.UnitField;
import fields.ValueField;
import fields.ValueOutOfRangeException;
import tasks.AdEventTask;

public abstract class CompatUtils implements Callback
{
	public static final int NONE = 0;

	/**
	 * Cached reflective handle for Drawable.setLayoutDirection(int); null until looked up, and
	 * null again if the lookup failed or a call through it threw.
	 */
	public static Method setLayoutDirectionMethod;

	/**
	 * Becomes true after the first lookup attempt, whether or not it succeeded, so the reflection
	 * search is not repeated on every call.
	 */
	public static boolean setLayoutDirectionChecked;

	public static Method getLayoutDirectionMethod;

	public static boolean getLayoutDirectionChecked;

	public CompatUtils()
	{
	}

	/**
	 * Worked case: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE; both inputs are non-negative and
	 * the result is negative, so both XORs are negative, the AND keeps the sign bit, and the
	 * exception is thrown.
	 */
	public static long addExactLong( long x, long y )
	{
    	long r = x + y;

        // Overflow iff both arguments have the opposite sign of the result
        if ((( x ^ r ) & ( y ^ r )) < 0 )
		{
        	throw new ArithmeticException( "The calculation caused an overflow: " + x + " + " + y );
        }

        return r;
    }

	/**
	 * Accepts exactly -2147483648 through 2147483647 inclusive; 2147483648L throws, while
	 * -2147483648L casts unchanged.
	 */
	public static int toIntExact( long value )
	{
	    if (( -2147483648L > value ) || ( value > 0x7FFFFFFFL ))
		{
	    	throw new ArithmeticException( "Value cannot fit in an int: " + value );
	    }

	    return ( int )value;
	}

	/**
	 * Returns the drawable's own result on API 23 and later. Below that, it returns true after a
	 * successful reflective call, and false when the method could not be found or the call threw.
	 */
	public static boolean setLayoutDirection2( Drawable drawable, int layoutDirection )
	{
	    if ( Build.VERSION.SDK_INT >= 23 )
		{
	        return drawable.setLayoutDirection( layoutDirection );
	    }

	    // Older platforms only expose the method through reflection
	    if( !setLayoutDirectionChecked )
		{
	        try
			{
	        	Class<?> clazz = Drawable.class;

            	setLayoutDirectionMethod = clazz.getDeclaredMethod( "setLayoutDirection", Integer.TYPE );

	            setLayoutDirectionMethod.setAccessible( true );
	        }
			catch( NoSuchMethodException e )
			{
	        	Log.i( "DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e );
	        }

	        // Set even when the lookup failed, so a missing method is not searched for again.
	        setLayoutDirectionChecked = true;
	    }

	    // Read into a local because the catch block below may null the static field.
	    final Method method = setLayoutDirectionMethod;

	    if( method != null )
		{
	        try
			{
	            method.invoke( drawable, layoutDirection );

	            return true;
			}
			catch( Exception e )
			{
	        	Log.i( "DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e );

	            // With the Method dropped and the checked flag still true, every later call below
	            // API 23 returns false at once.
	            setLayoutDirectionMethod = null;
	        }
	    }

	    return false;
	}

	public static void setTint( Drawable drawable, int tint )
	{
    	drawable.setTint( tint );
    }

	/**
	 * Bounds are inclusive: with min 0 and max 59, the value 59 passes and 60 throws a
	 * ValueOutOfRangeException carrying the field's type.
	 */
	public static void checkInRange( ValueField field, int value, int min, int max )
	{
		if (value < min || value > max)
			{
			    throw new ValueOutOfRangeException( field.getFieldType(), value, min, max);
			}
	}

	/**
	 * Returns the same drawable on API 23 and later, or when it already implements
	 * TintAwareDrawable. Otherwise it returns a fresh WrapperDrawable whose state is created
	 * before the original drawable is attached.
	 */
	public static Drawable wrapForTinting( Drawable drawable )
	{
	    if( Build.VERSION.SDK_INT >= 23 || drawable instanceof TintAwareDrawable )
		{
	        return drawable;
	    }

	    final WrapperDrawable wrapper = new WrapperDrawable();

	    wrapper.state = wrapper.createState();

	    wrapper.setWrappedDrawable( drawable );

	    WrapperDrawable.afterWrap();

	    return wrapper;
	}

	public static void requireNonNull( Object obj, String message )
	{
		if ( obj == null )
		{
			throw new NullPointerException( message );
		}
    }

	/*
	 * Maps "requester_type_0" .. "requester_type_8" to "0" .. "8".
	 * Empty input gives "unspecified"; any other value is returned unchanged.
	 */
	public static String requesterTypeToString( String requesterType )
	{
		String result;

	    // TextUtils.isEmpty treats null as empty, so a null input also yields "unspecified".
	    if( TextUtils.isEmpty( requesterType ))
		{
			result = "unspecified";
	    }
		else
		{
		    switch( requesterType )
			{
	        case "requester_type_0":
				result = "0";
				break;
	        case "requester_type_1":
				result = "1";
				break;
	        case "requester_type_2":
				result = "2";
				break;
	        case "requester_type_3":
				result = "3";
				break;
	        case "requester_type_4":
				result = "4";
				break;
	        case "requester_type_5":
				result = "5";
				break;
	        case "requester_type_6":
				result = "6";
				break;
	        case "requester_type_7":
				result = "7";
				break;
	        case "requester_type_8":
				result = "8";
				break;
	        default:
				result = requesterType;
				break;
	        }
	    }

	    return result;
	}

	/**
	 * Both branches clear the drawable's own filter. Below API 23 the call then recurses into the
	 * inner drawable of inset and wrapper drawables and into every child of a container, so nested
	 * drawables are cleared too.
	 */
	public static void clearColorFilter( Drawable drawable )
	{
	    if( Build.VERSION.SDK_INT >= 23 )
		{
	    	drawable.clearColorFilter();
	    }
		else
		{
			drawable.clearColorFilter();

	        if( drawable instanceof InsetDrawable )
			{
	            clearColorFilter((( InsetDrawable )drawable ).getDrawable());
	        }
			else if( drawable instanceof WrappedDrawable )
			{
	            // Assumes every WrappedDrawable here is a WrapperDrawable; any other
	            // implementation fails the cast.
	            clearColorFilter((( WrapperDrawable )(( WrappedDrawable )drawable)).wrappedDrawable);
	        }
			else if( drawable instanceof DrawableContainer )
			{
	            // Children are reached through the container's constant state; a null state skips
	            // them all, and null child slots are skipped one by one.
	            final DrawableContainer.DrawableContainerState ds = ( DrawableContainer.DrawableContainerState )(( DrawableContainer )drawable).getConstantState();

	            if( ds != null )
				{
	                for( int i = 0, count = ds.getChildCount(); i < count; i++ )
					{
	                    final Drawable child = ds.getChild( i );

	                    if( child != null )
						{
	                    	clearColorFilter( child );
	                    }
	                }
	            }
	        }
	    }
	}

	/**
	 * No-op by default.
	 */
	public void reset()
	{
	}

	/**
	 * Below API 24 this always returns true; from API 24 on, it returns
	 * UserManager.isUserUnlocked() for the given context.
	 */
	public static boolean isUserUnlocked2(Context context) {
	    if (Build.VERSION.SDK_INT >= 24) {
	        return ContextCompat.getSystemService(context, UserManager.class).isUserUnlocked();

	    } else {
	        return true;
	    }
	}

	/**
	 * Returns early unless the flag read through ClientFlags is Boolean true. Otherwise it builds
	 * an AdEventTask from the arguments and passes it to execute instead of logging inline.
	 */
	public static void logAdEvent( k50 type, d50 format, String event,
		Pair... parameters )
	{
		if( !( Boolean )ClientFlags.instance.reader.read( id.W5 ))
		{
		    return;
		}

		hq.a.execute(new AdEventTask( type, format, event, parameters, 5, false ));
	}

	/**
	 * The q flag wins: when set, the result is 2 whatever d holds. Otherwise the result depends on
	 * which of d.info and d.tag are non-null: neither gives 1, both give 5, info only gives 3, and
	 * tag only gives 4.
	 */
	public static int getAdRequestType( ag0 parameters )
	{
		if( parameters.q )
		{
			return 2;
		}
		else if(( parameters.d.info == null ) && ( parameters.d.tag == null ))
		{
			return 1;
		}
		else if(( parameters.d.info != null ) && ( parameters.d.tag != null ))
		{
			return 5;
		}
		else if( parameters.d.info != null )
		{
			return 3;
		}
		else
		{
			return 4;
		}
	}

	/**
	 * Defaults to false.
	 */
	public boolean isEnabled()
	{
		return false;
	}

	/**
	 * A null address becomes an empty string, so the URI is still well formed. The title gets " -
	 * Android" appended, and subject and body are URI-encoded while the address is not; for
	 * example, the title Notes becomes subject=Notes%20-%20Android.
	 */
	public static Intent createEmailIntent( String mail, String title,
		String message)
	{
		if ( mail ==null )
		{
			mail = "";
		}

		final String uri = "mailto:" + mail + "?subject=" + Uri.encode( title + " - Android" ) +
			"&body=" + Uri.encode( message );

		final Intent intent = new Intent( Intent.ACTION_SENDTO );

		intent.setData( Uri.parse( uri ));

		return intent;
	}

	/**
	 * Mirrors setLayoutDirection2 with its own cached Method and checked flag, and returns 0 when
	 * the method is unavailable or the call failed.
	 */
	public static int getLayoutDirection2( Drawable drawable )
	{
	    if( Build.VERSION.SDK_INT >= 23 )
		{
			return drawable.getLayoutDirection();
	    }

	    if( !getLayoutDirectionChecked )
		{
	        try
			{
	        	Class<?> clazz = Drawable.class;

	            getLayoutDirectionMethod = clazz.getDeclaredMethod( "getLayoutDirection" );

	            getLayoutDirectionMethod.setAccessible( true );
	        }
			catch( NoSuchMethodException e )
			{
	        	Log.i( "DrawableCompat", "Failed to retrieve getLayoutDirection() method", e );
	        }

	        getLayoutDirectionChecked = true;
	    }

	    final Method method = getLayoutDirectionMethod;

	    if( method != null )
		{
	        try
			{
	        	return ( Integer )method.invoke( drawable );
			}
			catch( Exception e )
			{
	        	Log.i( "DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e );

	        	getLayoutDirectionMethod = null;
	        }
	    }

	    return 0;
	}

	// Accessors and callbacks supplied by subclasses

	public abstract ValueField alphaField();

	public abstract UnitField alphaUnit();

	public abstract ValueField betaField();

	public abstract UnitField betaUnit();

	public abstract void onTypefaceFailed( int reason );

	public abstract void onTypefaceLoaded( Typeface typeface, boolean immediately );

	public abstract ValueField gammaField();

	public abstract ValueField deltaField();

	public abstract UnitField gammaUnit();

	public abstract void activate();

	public abstract void deactivate();

	public abstract ValueField epsilonField();

	public abstract UnitField deltaUnit();

	public abstract ValueField zetaField();

	public abstract ValueField etaField();

	public abstract UnitField epsilonUnit();

	public abstract CompatUtils withDefaultContext();

	public abstract CompatUtils withContext( FieldContext context );

	public abstract ValueField thetaField();

	public abstract ValueField iotaField();

	public abstract UnitField zetaUnit();

	public abstract ValueField kappaField();

	public abstract ValueField lambdaField();

	public abstract UnitField etaUnit();

	public abstract ValueField muField();

	public abstract ValueField nuField();

	public abstract ValueField xiField();

	public abstract ValueField omicronField();

	public abstract ValueField piField();

	public abstract UnitField thetaUnit();

	public abstract ValueField rhoField();

	public abstract UnitField iotaUnit();

	public abstract FieldContext context();

	public abstract ValueField sigmaField();

	public abstract UnitField kappaUnit();

	public abstract ValueField tauField();

	public abstract ValueField upsilonField();

	public abstract UnitField lambdaUnit();

	public abstract UnitField muUnit();

	public abstract ValueField phiField();

	public abstract ValueField chiField();

	public abstract ValueField psiField();

	/**
	 * The int argument is ignored; this builds the same empty base as the no-argument constructor.
	 */
	public CompatUtils( int i )
	{
	}
}

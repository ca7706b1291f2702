package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelor.android.BibleEN_kjv.R;

import settings.AppSettings;

/**
 * Base row holder. It inflates its layout once and stores itself as the view's tag, so a recycled
 * view can recover its holder.
 */
public abstract class ListItemHolder {
    public final View itemView;

    public ListItemHolder(LayoutInflater inflater) {
        // getLayoutId is called from this constructor, before a subclass has set its fields; a
        // layout that depends on them is passed to the other constructor.
        itemView = inflater.inflate(getLayoutId(), null);
        itemView.setTag(this);
    }

    public ListItemHolder(LayoutInflater inflater, int layoutId) {
        itemView = inflater.inflate(layoutId, null);
        itemView.setTag(this);
    }

    public abstract void bind(Object o);

    public abstract int getLayoutId();

    public static int textColor;

    public static int numberColor;

    /**
     * Colors are static and shared by every holder. The number color is the same in both theme
     * modes; only the text color changes.
     */
    public static void loadColors(Context context) {
        if (AppSettings.contrast == 1) {
            numberColor = context.getResources().getColor(R.color.dark_99);
            textColor = context.getResources().getColor(R.color.gray);
        } else {
            numberColor = context.getResources().getColor(R.color.dark_99);
            textColor = context.getResources().getColor(R.color.black);
        }
    }
}

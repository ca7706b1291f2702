/*
 * Base Fragment for app screens: subclasses supply a title, a type and a margin view, and the
 * class tracks whether dialogs may be shown. isDialogAllowed is true only between onResume and
 * onPause. updateBottomMargin changes the bottom margin of marginViewGroup and then requests a new
 * layout.
 */
package com.talsarix.talsaRixLib.ui.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

@Keep
public abstract class FragmentWrapper extends Fragment {

    private  boolean isDialogAllowed = false;
    /**
     * Not assigned here; findViewById returns null until a subclass sets it.
     */
    protected View rootView;

    public FragmentWrapper(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final <T extends View> T findViewById(int id){
        if (rootView == null)
            return null;

        return rootView.findViewById(id);
    }

    public abstract String getTitle();

    public abstract FragmentType type();

    public void setCallback(FragmentCallback cb){
        ;
    }

    public boolean isDialogAllowed(){
        return isDialogAllowed;
    }

    @Override
    public void onResume() {
        super.onResume();
        isDialogAllowed = true;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so the flag is already false while the pause runs.
        isDialogAllowed = false;
        super.onPause();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    }

    public abstract ViewGroup marginViewGroup();

    public void updateBottomMargin(int marginBottomInPixels){
        ViewGroup vgMain = marginViewGroup();
        // A subclass with no margin view returns null here, and nothing changes.
        if (null == vgMain)
            return;
        // Assumes the group's layout params are MarginLayoutParams; params of any other type throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams vgParms = (ViewGroup.MarginLayoutParams) vgMain.getLayoutParams();

        vgParms.setMargins(vgParms.leftMargin, vgParms.topMargin, vgParms.rightMargin,
                marginBottomInPixels);

        vgMain.requestLayout();
    }
}

package app.bookmarks;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base for the app's screens; page type lets the activity file each fragment into its holder.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    public BaseFragment(int rid) {
        super(rid);
    }

    // isolation wrapper for findViewById from the view root
    public final View findViewById(int rid) {
        // Returns null until onViewCreated sets rootView.
        if (rootView == null)
            return null;
        return rootView.findViewById(rid);
    }

    public abstract String getTitle();

    // 1 book list, 2 chapter, 3 search, 4 bookmark tabs
    public abstract int getPageType();

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}

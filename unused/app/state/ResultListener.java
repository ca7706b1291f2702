/*
 * Callback interface with one method that receives a LoadResult.
 */
package app.state;

import model.LoadResult;

public interface ResultListener {
    void onLoaded(LoadResult responseProvider);
}

/*
 * A callback contract that receives each ad event as one AdEvent object.
 */
package app.callback;

import app.tasks.AdEvent;

public interface AdListener {
  void onAdEvent(AdEvent event);
}

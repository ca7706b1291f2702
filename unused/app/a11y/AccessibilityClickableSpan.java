/*
 * Clickable span that forwards a click to an accessibility node as an action carrying the span's
 * id.
 */
package app.a11y;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeProviderCompat provider;
    public final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeProviderCompat provider, int action) {
        this.spanId = spanId;
        this.provider = provider;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored. The span id travels in the bundle under
        // ACCESSIBILITY_CLICKABLE_SPAN_ID, and the stored action runs on the provider's nodeInfo.
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        int i = action;
        provider.nodeInfo.performAction(i, bundle);
    }
}

// Stand-in for VLC for Android's org.videolan.vlc.WeakHandler: a Handler that holds its owner through a weak reference only.
package org.videolan.vlc;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Lacks VLC's getOwner, so subclasses read owner directly.
 */
public abstract class WeakHandler<T> extends Handler {
	final WeakReference<T> owner;

	public WeakHandler(T owner) {
		this.owner = new WeakReference<T>(owner);
	}
}

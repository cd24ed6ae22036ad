// Stand-in for VLC for Android's org.videolan.vlc.WeakHandler: a Handler that holds its owner through a weak reference.
package org.videolan.vlc;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
	private final WeakReference<T> owner;

	public WeakHandler(T owner) {
		this.owner = new WeakReference<T>(owner);
	}

	/** The owner, or null once it is gone. */
	public T getOwner() {
		return owner.get();
	}
}

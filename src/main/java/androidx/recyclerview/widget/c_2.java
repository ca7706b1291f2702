package androidx.recyclerview.widget;

/**
 * A merged holder of the app (not a RecyclerView class); mode 10: the reward offer of the main
 * screen, o = the activity, n = the ms since the last ad when it was offered.
 */
public final class c_2 {
	public final Object o;
	public final long n;
	public final int mode;

	public c_2(Object owner, long elapsed, int mode) {
		this.o = owner;
		this.n = elapsed;
		this.mode = mode;
	}
}

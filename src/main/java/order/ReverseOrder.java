/*
 * Comparator that orders Comparable values descending by calling b.compareTo(a); for 1 and 2 it
 * returns a positive value, so 2 sorts first. reversed returns the NaturalOrder singleton.
 */
package order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseOrder implements Comparator<Comparable> {
	public static final ReverseOrder INSTANCE = new ReverseOrder();

	public final int compare(final Comparable a, final Comparable b) {
		Intrinsics.checkNotNullParameter(a, "a");
		Intrinsics.checkNotNullParameter(b, "b");
		return b.compareTo(a);
	}

	public final Comparator<Comparable> reversed() {
		return NaturalOrder.INSTANCE;
	}
}

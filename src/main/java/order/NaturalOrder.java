/*
 * Comparator that orders Comparable values ascending by compareTo. reversed returns the
 * ReverseOrder singleton, and ReverseOrder.reversed returns this one; null arguments fail the
 * Kotlin parameter checks.
 */
package order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrder implements Comparator<Comparable> {
	public static final NaturalOrder INSTANCE = new NaturalOrder();

	public final int compare(final Comparable a, final Comparable b) {
		Intrinsics.checkNotNullParameter(a, "a");
		Intrinsics.checkNotNullParameter(b, "b");
		return a.compareTo(b);
	}

	public final Comparator<Comparable> reversed() {
		return ReverseOrder.INSTANCE;
	}
}

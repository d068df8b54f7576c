package order;

import java.util.Comparator;

import app.checks.NullChecks;

public final class ReverseOrder implements Comparator<Comparable> {
	public static final ReverseOrder INSTANCE = new ReverseOrder();

	public final int compare(final Comparable a, final Comparable b) {
		NullChecks.checkParameter(a, "a");
		NullChecks.checkParameter(b, "b");
		return b.compareTo(a);
	}

	public final Comparator<Comparable> reversed() {
		return NaturalOrder.INSTANCE;
	}
}

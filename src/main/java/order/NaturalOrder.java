package order;

import java.util.Comparator;

import app.checks.NullChecks;

public final class NaturalOrder implements Comparator<Comparable> {
	public static final NaturalOrder INSTANCE = new NaturalOrder();

	public final int compare(final Comparable a, final Comparable b) {
		NullChecks.checkParameter(a, "a");
		NullChecks.checkParameter(b, "b");
		return a.compareTo(b);
	}

	public final Comparator<Comparable> reversed() {
		return ReverseOrder.INSTANCE;
	}
}

package pd;

/** Stand-in for the unidentified class that kotlin/jvm/internal/l_2 names as its property owner (nothing calls l_2). */
public final class o_2 {
}

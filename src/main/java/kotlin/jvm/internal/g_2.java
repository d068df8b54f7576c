package kotlin.jvm.internal;

/**
 * Adds getArity to ge.a_2; a_2 returns the arity set in its constructor.
 */
public interface g_2 extends FunctionBase {
   int getArity();

}

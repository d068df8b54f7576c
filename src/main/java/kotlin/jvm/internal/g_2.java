package kotlin.jvm.internal;

/**
 * FunctionBase with getArity; a_2 returns the arity set in its constructor.
 */
public interface g_2 extends FunctionBase {
   int getArity();

}

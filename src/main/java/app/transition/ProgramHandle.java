/*
 * Pairs a program id, -1 until set, with a valid flag that is always true.
 */
package app.transition;

public final class ProgramHandle {

  public final boolean valid;

  public int programId = -1;

  public ProgramHandle() {
    valid = true;
  }
}

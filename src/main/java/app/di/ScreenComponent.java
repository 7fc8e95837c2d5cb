/*
 * Interface and nested Builder that add no members to their supertypes.
 */
package app.di;

public interface ScreenComponent extends cn.b_2 {

  interface Builder extends cn.b_2.a_2 {
  }
}

/*
 * Extends b_2 without declaring methods; nested Factory extends b_2.a_2 likewise.
 */
package app.markers;

import cn.b_2;

public interface AcaciaComponent extends b_2 {

  interface Factory extends b_2.a_2 { }
}

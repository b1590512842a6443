/*
 * Holds the app's custom permission name as a string constant.
 */
package org.tordeno;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "org.tordeno.permission.MIPUSH_RECEIVE";
  }
}

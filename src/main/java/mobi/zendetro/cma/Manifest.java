/*
 * Holds the app's custom permission name as a string constant that code can reference.
 */
package mobi.zendetro.cma;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.tortenor.hnzzxz.two.permission.JPUSH_MESSAGE";
  }
}

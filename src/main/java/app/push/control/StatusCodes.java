/*
 * Groups int constants: three type codes, two mode codes, and OK and FAILED results.
 */
package app.push.control;

public class StatusCodes {
  public static class TypeCodes {
        public static final int TYPE_A = 0;
        public static final int TYPE_B = 1;
        public static final int TYPE_C = 2;
    }
  
    public static class ModeCodes {
      public static final int MODE_A = 0;
      public static final int MODE_B = 1;
    }

  public static final int OK = 0;
  public static final int FAILED = 1;
}

package mobi.zendetro.cma;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tortenor.hnzzxz.two";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_release_HeNan_ZhengZhou_XinZheng_No2_People_Hospital";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
}

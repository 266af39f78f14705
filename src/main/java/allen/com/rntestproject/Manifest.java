package allen.com.rntestproject;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest { 
  public static final class permission {
    /**
     * Prefixed with the application id, matching APPLICATION_ID in BuildConfig.
     */
    public static final String JPUSH_MESSAGE="com.tc168.yyh19.permission.JPUSH_MESSAGE";
  }
}

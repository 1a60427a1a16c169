package app.auth;

/**
 * The field is static and not final, so any caller can reassign it.
 */
public abstract class DrawableIds {

  // drawable 资源 ID
  public static int drawableResId = 2131165314;

}

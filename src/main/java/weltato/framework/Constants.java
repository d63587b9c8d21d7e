/*
 * Global string keys plus two mutable static fields, playState and roomId, shared across the whole
 * process.
 */
package weltato.framework;

/**
 * 全局的静态常量类
 */
public class Constants {

	public static final String IS_LOAD_KEY = "IS_LOAD_KEY";
	//上次登录的用户名
	public static final String LAST_LOGIN_KEY = "LAST_LOGIN_KEY";
	public static int playState;
	public static String roomId;
}

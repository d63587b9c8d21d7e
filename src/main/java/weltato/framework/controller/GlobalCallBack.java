package weltato.framework.controller;

/**
 * Arguments and result are untyped, so each caller must cast them itself.
 */
public interface GlobalCallBack {
	/**
	 * 全局的回调接口
	 *
	 * @param params
	 */
	Object onCallBack(Object... params);

}

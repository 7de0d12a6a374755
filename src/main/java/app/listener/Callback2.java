/*
 * Signals completion, either with a string result or with none.
 */
package app.listener;

public interface Callback2 {

	/**
	 * 完成
	 */
	public void onComplete(String result);
	/**
	 * 完成
	 */
	public void onComplete();
}

/*
 * Receives events named by a code and label, optionally with two key-value pairs.
 */
package app.listener;

public interface EventListener {
	// 发送事件
	void onEvent(String eventCode, String label);

	// 发送事件(带附加参数)
	void onEvent(String eventCode, String label, String key, String value,
			String key2, String value2);
}

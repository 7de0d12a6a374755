package cn.shuzilm.core;

/** Stand-in for the shuzilm device-ID SDK's callback (see {@link Main}). */
public interface Listener {
    void handler(String id);
}

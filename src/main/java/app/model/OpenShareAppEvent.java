package app.model;

import java.io.Serializable;

/**
 * Bus event posted when a web page's script opens another app to share through it.
 */
public class OpenShareAppEvent implements Serializable {
}

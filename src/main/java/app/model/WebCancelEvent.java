package app.model;

import java.io.Serializable;

/**
 * Bus event posted when a web page's script calls cancel, just before its screen closes.
 */
public class WebCancelEvent implements Serializable {

}

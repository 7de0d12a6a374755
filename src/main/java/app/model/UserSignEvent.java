package app.model;

import java.io.Serializable;

/**
 * Bus event of the user's daily sign-in done on a web page; the home tab then shows its toolbar
 * icon as selected.
 */
public class UserSignEvent implements Serializable {

}

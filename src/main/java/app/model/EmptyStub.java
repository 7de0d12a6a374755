package app.model;

import java.io.Serializable;

/**
 * Empty Serializable type with no fields or methods of its own.
 */
public class EmptyStub implements Serializable {

}

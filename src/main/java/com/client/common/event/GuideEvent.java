package com.client.common.event;

/**
 * The event of a guide's step: the red packet dialog posts it ("fxwz": show the article share
 * guide) and the article page acts on it.
 */
public class GuideEvent {
    public String type;

    public GuideEvent(String type) {
        this.type = type;
    }
}

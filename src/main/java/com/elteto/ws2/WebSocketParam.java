/*
 * One subscription entry sent by the websocket helpers. Gson writes it as an object whose keys are
 * the field names subtopic and requestparam, so renaming a field changes what goes over the wire.
 */
package com.elteto.ws2;

import java.util.Map;

public final class WebSocketParam {
    private String subtopic;
    private Map requestparam;

    public WebSocketParam(String subtopic, Map requestparam) {
        this.subtopic = subtopic;
        this.requestparam = requestparam;
    }

    public String getSubtopic() {
        return subtopic;
    }

    public void setSubtopic(String subtopic) {
        this.subtopic = subtopic;
    }

    public Map getRequestparam() {
        return requestparam;
    }

    public void setRequestparam(Map requestparam) {
        this.requestparam = requestparam;
    }
}

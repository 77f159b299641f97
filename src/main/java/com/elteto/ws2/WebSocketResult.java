/*
 * Gson target for incoming websocket messages. The helpers keep only those whose inherited status
 * is 1000 and whose appContentResponse is non-null, then fill src with the raw text.
 */
package com.elteto.ws2;

import com.elteto.model.base.BaseModel;
import com.google.gson.JsonElement;

public final class WebSocketResult extends BaseModel {
    public int webSocketType;
    public String subtopic;
    public String src;
    public JsonElement appContentResponse;
}

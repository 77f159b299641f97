/*
 * Subscribes to the quote topic for every pair and waits for the first snapshot, then discards it.
 * It forces a server price move and checks that the next message carries the topic and a pair id
 * in range. It then drops the server's connections and waits for a new connection that has
 * subscribed to the topic again. A second forced move must reach the same callback, which shows
 * the subscription survived the reconnect.
 */
package com.elteto.common.util.net;

import com.elteto.AppTestBase;
import com.elteto.model.QuatationCurrencyListWSNetModel;
import com.elteto.ws2.WebSocketHelper;
import com.elteto.ws2.WebSocketParam;
import com.elteto.ws2.WebSocketResult;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The quote websocket helper (ws2) against the stub server's feed. */
public class WebSocketHelperTest extends AppTestBase {

    private static final String TOPIC = "app/markitcap/quotationsList";

    @Test
    public void receivesPushedQuotesAndResubscribesAfterAReconnect() {
        useServerConfig();
        // Every pair, so that each price move the server makes reaches this subscription.
        StringBuilder pairs = new StringBuilder("1");
        // Builds the list 1,2,…,31, which is 31 ids.
        for (int id = 2; id <= 31; id++) pairs.append(',').append(id);
        Map<String, Object> param = new HashMap<>();
        param.put("exchangePairId", pairs.toString());
        param.put("type", 1);
        List<WebSocketResult> received = new ArrayList<>();

        WebSocketHelper.get().subscribe(received::add, new WebSocketParam(TOPIC, param));
        // The current quotes come at once, then what each price move changes.
        waitFor(() -> !received.isEmpty(), 10_000);
        // Idling before the clear lets late snapshot messages arrive and be discarded, so only
        // messages caused by the tick remain.
        idleFor(300);
        received.clear();
        server.tick();
        waitFor(() -> !received.isEmpty(), 10_000);

        WebSocketResult result = received.get(0);
        assertEquals(TOPIC, result.subtopic);
        // result.src holds the message's raw JSON, which is parsed here to read the pair id.
        int pairId = new Gson().fromJson(result.src, QuatationCurrencyListWSNetModel.class)
                .getAppContentResponse().getExchangePairId();
        assertTrue(pairId >= 1 && pairId <= 31);

        // A connection count above this one shows a reconnect happened, and the topic appearing in
        // subscribedTopics shows it was subscribed again.
        int connections = server.feedConnections();
        server.dropConnections();
        waitFor(() -> server.feedConnections() > connections && server.subscribedTopics().contains(TOPIC), 15_000);
        idleFor(300);
        received.clear();
        server.tick();
        waitFor(() -> !received.isEmpty(), 10_000);

        assertEquals(TOPIC, received.get(0).subtopic);
    }
}

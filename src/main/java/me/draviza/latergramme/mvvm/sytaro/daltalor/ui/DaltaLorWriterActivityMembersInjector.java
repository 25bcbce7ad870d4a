package me.draviza.latergramme.mvvm.sytaro.daltalor.ui;

import app.analytics.AnalyticsEventFactory;

import dc.b_2;

import id.a_2;

import app.websocket2.WebSocketConnection;

/**
 * Writes the activity's injected fields directly, so those fields must stay visible from this
 * package.
 */
public final class DaltaLorWriterActivityMembersInjector implements b_2<DaltaLorWriterActivity> {
    private a_2<WebSocketConnection> webSocketClientProvider;

    private a_2<AnalyticsEventFactory> analyticsFactoryProvider;

    @Override
    public void injectMembers(DaltaLorWriterActivity instance) {
        // The socket connection is fetched from its provider now, once per injection. The
        // analytics field instead holds the dc.a_2 built from the provider.
        injectWebSocketClient(instance, webSocketClientProvider.get());
        injectAnalyticsFactory(instance, mc.b_2.a(analyticsFactoryProvider));
    }

    public static void injectWebSocketClient(DaltaLorWriterActivity instance,
            WebSocketConnection webSocketClient) {
        instance.webSocketClient = webSocketClient;
    }

    public static void injectAnalyticsFactory(DaltaLorWriterActivity instance,
            dc.a_2<AnalyticsEventFactory> analyticsFactory) {
        instance.analyticsFactory = analyticsFactory;
    }
}

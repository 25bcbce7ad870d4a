/*
 * Fills two fields of a DaltaLorWriterActivity: webSocketClient with a WebSocketConnection taken
 * from its provider, and analyticsFactory with a Lazy over the analytics provider. injectMembers
 * sets both through two public static setters, which write the fields directly and can also be
 * called on their own.
 */
package me.draviza.latergramme.mvvm.sytaro.daltalor.ui;

import app.analytics.AnalyticsEventFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.websocket2.WebSocketConnection;

public final class DaltaLorWriterActivityMembersInjector implements MembersInjector<DaltaLorWriterActivity> {
    private Provider<WebSocketConnection> webSocketClientProvider;

    private Provider<AnalyticsEventFactory> analyticsFactoryProvider;

    @Override
    public void injectMembers(DaltaLorWriterActivity instance) {
        // The socket connection is fetched from its provider now, once per injection. The
        // analytics field instead holds the dagger.Lazy built from the provider.
        injectWebSocketClient(instance, webSocketClientProvider.get());
        // DoubleCheck.lazy defers the provider call until the first get() and then caches that
        // result.
        injectAnalyticsFactory(instance, dagger.internal.DoubleCheck.lazy(analyticsFactoryProvider));
    }

    public static void injectWebSocketClient(DaltaLorWriterActivity instance,
            WebSocketConnection webSocketClient) {
        instance.webSocketClient = webSocketClient;
    }

    public static void injectAnalyticsFactory(DaltaLorWriterActivity instance,
            dagger.Lazy<AnalyticsEventFactory> analyticsFactory) {
        instance.analyticsFactory = analyticsFactory;
    }
}

/*
 * Creates Facebook Graph API requests by passing its arguments unchanged to the GraphRequest
 * constructor. instance() returns a new builder on each call, not a shared one.
 */
package me.draviza.latergramme.mvvm.autopublish.models;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class GraphRequestBuilder {

  public static GraphRequestBuilder instance() {
    return new GraphRequestBuilder();
  }

  public GraphRequest create(AccessToken token, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        GraphRequest.Callback callback) {
    return new GraphRequest(token, graphPath, parameters, httpMethod, callback);
  }
}

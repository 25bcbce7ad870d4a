/*
 * Factory for Facebook GraphRequest objects that passes every argument straight to the
 * constructor; instance() returns a new builder on each call, holding no state.
 */
package com.ralbelia.android.core.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class GraphRequestBuilder
{
  public static GraphRequestBuilder instance()
  {
    return new GraphRequestBuilder();
  }

  public GraphRequest create(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, GraphRequest.Callback callback)
  {
    return new GraphRequest(accessToken, graphPath, parameters, httpMethod, callback);
  }
}

/*
 * Component call that fills a ShareTiktokPostActivity's injected fields.
 */
package me.draviza.latergramme.mvvm.sharetiktokpost.view.activity;

public interface ShareTiktokPostActivityComponent {
  void injectActivity(ShareTiktokPostActivity shareTiktokPostActivity);
}

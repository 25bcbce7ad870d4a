/*
 * Reschedules a batch of posts for one social profile on the server and reports progress through a
 * ResultReceiver. onHandleWork reads the posts, receiver and profile from the intent, sends code 0
 * at once, then for each post builds a PostParam carrying the new scheduled time and the stored
 * auto-publish flag and calls editPostObservable. Each edited post comes back as code 1 with the
 * wrapped post, a Throwable as code 3 with its message, and the observer's no-argument callback
 * sends code 2 with the profile.
 */
package me.draviza.latergramme.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import com.ralbelia.core.models.SocialProfile;
import com.ralbelia.core.presentables.Publishable;

import dagger.android.AndroidInjection;

import i.a.b0.b;
import i.a.m_2;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import me.draviza.latergramme.arguments.PublishableListReader;
import me.draviza.latergramme.logging.ErrorLogger;
import me.draviza.latergramme.network.requestmodels.PostParam;
import me.draviza.latergramme.network.responsemodels.PostItemResponse;
import me.draviza.latergramme.network.services.V2ObservableService;

public class EditPreviewPostsService extends JobIntentService {
  private ResultReceiver resultReceiver;
  private SocialProfile socialProfile;

  @Inject
  g.a<f.f.a.a> trackerProvider;

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so trackerProvider is filled before any work is
    // handled.
    AndroidInjection.inject(this);
    super.onCreate();
  }

  @Override
  protected void onHandleWork(Intent intent) {
    PublishableListReader reader = new PublishableListReader(intent.getExtras());

    List<Publishable> publishables = reader.getPublishables();
    resultReceiver = intent.getParcelableExtra("media_receiver");
    socialProfile = intent.getParcelableExtra("social_profile");

    // Code 0 is sent even when publishables is null, so the receiver hears of the request before
    // the null check ends the job.
    sendResult(0, Bundle.EMPTY);

    if (publishables == null) {
      return;
    }

    trackerProvider.get().a(socialProfile.getNickname(), publishables.size(), 0).d();

    m_2.a(publishables)
        .b(b.c())
        .b((Publishable publishable) -> {
          // Fetch the stored post so its auto-publish setting is kept
          PostItemResponse currentPostResponse = new V2ObservableService(EditPreviewPostsService.this).getPostObservable(publishable.getIdentifier()).b();
          Publishable currentPost = currentPostResponse.getPublishable();

          PostParam postParam = new PostParam(socialProfile.getId());
          postParam.setScheduledTime(publishable.getScheduledTime());

          // When the stored post is null, the param keeps whatever auto-publish value PostParam
          // starts with.
          if (currentPost != null) {
            postParam.setAutoPublish(currentPost.isAutoPublish());
          }

          return new V2ObservableService(EditPreviewPostsService.this).editPostObservable(publishable.getIdentifier(), postParam);
        })
        .a(new i.a.z.a<PostItemResponse>() {
          @Override
          public void onNext(PostItemResponse value) {
            // Responses without a publishable send nothing, so fewer code 1 results than posts can
            // arrive.
            if (value == null || value.getPublishable() == null) {
              return;
            }

            Bundle resultData = new Bundle();
            resultData.putParcelable("post", Parcels.wrap(value.getPublishable()));

            sendResult(1, resultData);
          }

          @Override
          public void a(Throwable e) {
            ErrorLogger.log(e, "Error editing preview post");

            Bundle resultData = new Bundle();
            resultData.putString("message", e.getMessage());

            sendResult(3, resultData);
          }

          @Override
          public void a() {
            Bundle resultData = new Bundle();
            resultData.putParcelable("social_profile", socialProfile);

            sendResult(2, resultData);
          }
        });
  }

  private void sendResult(int resultCode, Bundle resultData) {
    // A missing media_receiver extra makes every result a no-op instead of a crash.
    if (resultReceiver != null) {
      resultReceiver.send(resultCode, resultData);
    }
  }

  public int enqueueEdit(Context context, Intent intent) {
    // Returns 1004, the same job id handed to enqueueWork.
    int jobId = 1004;

    enqueueWork(context.getApplicationContext(), EditPreviewPostsService.class, jobId, intent);

    return jobId;
  }
}

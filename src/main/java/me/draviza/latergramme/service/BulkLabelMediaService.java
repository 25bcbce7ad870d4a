/*
 * Updates the labels of several media items on the server in one background job. onHandleWork
 * reads group_id and the label sets from the intent extras, builds one MediaParam per MediaLabels
 * with that group and the label ids, and sends it through V2ObservableService.updateMediaItem.
 * Each response carrying media is wrapped in a media-label-updated intent, a Throwable is only
 * logged, and the observer's no-argument callback sends a status-message intent. groupId is
 * written in onHandleWork and read by the per-item lambda.
 */
package me.draviza.latergramme.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.ralbelia.core.models.Media;

import i.a.m_2;

import me.draviza.latergramme.arguments.LabelsFromBundle;
import me.draviza.latergramme.arguments.MediaArguments;
import me.draviza.latergramme.logging.ErrorLogger;
import me.draviza.latergramme.mvvm.labels.MediaLabels;
import me.draviza.latergramme.network.requestmodels.MediaParam;
import me.draviza.latergramme.network.responsemodels.MediaItemResponse;
import me.draviza.latergramme.network.services.V2ObservableService;

public class BulkLabelMediaService extends JobIntentService {
  private int groupId;

  private void sendStatusMessage() {
    int statusCode = 14;

    Intent intent = new Intent("status-message");
    intent.putExtra("status_code", statusCode);

    d.p.a.a.a(this).a(intent);
  }

  @Override
  protected void onHandleWork(Intent intent) {
    Bundle arguments = intent.getExtras();

    if (arguments == null) {
      return;
    }

    // A missing group_id becomes -1, which is then passed into every MediaParam unchanged.
    groupId = arguments.getInt("group_id", -1);

    LabelsFromBundle labelsFromBundle = new LabelsFromBundle(arguments);

    m_2.a(labelsFromBundle.getMediaLabels())
        .b((MediaLabels labels) -> {
          MediaParam mediaParam = new MediaParam(groupId);

          // Guards against the constructor leaving media_item null, so label_ids can be assigned
          // below.
          if (mediaParam.media_item == null) {
            mediaParam.media_item = new MediaParam.Item(groupId);
          }

          mediaParam.media_item.label_ids = labels.getLabelIds();

          return new V2ObservableService(this).updateMediaItem(labels.getMediaItemId(), mediaParam);
        })
        .a(new i.a.z.a<MediaItemResponse>() {
          @Override
          public void onNext(MediaItemResponse value) {
            // A null response or one without media sends nothing, so such items go unreported.
            if (value == null || value.getMedia() == null) {
              return;
            }

            broadcastMediaLabelUpdated(value.getMedia());
          }

          @Override
          public void a(Throwable e) {
            ErrorLogger.log(e, "Class: BulkLabelMediaService, Message: Error while updating media labels");
          }

          @Override
          public void a() {
            sendStatusMessage();
          }
        });
  }

  private void broadcastMediaLabelUpdated(Media media) {
    Intent intent = new Intent("media-label-updated");
    Bundle bundle = new Bundle();

    MediaArguments mediaArguments = new MediaArguments(bundle);
    mediaArguments.putMedia(media);

    intent.putExtras(bundle);
    d.p.a.a.a(this).a(intent);
  }

  /**
   * Returns 1002, the same job id passed to enqueueWork; JobIntentService expects one id per
   * service class.
   */
  public int enqueueLabelUpdate(Context context, Intent intent) {
    int jobId = 1002;

    enqueueWork(context.getApplicationContext(), BulkLabelMediaService.class, jobId, intent);

    return jobId;
  }
}

/*
 * Cancels an unfinished S3 upload tracked by TransferUtility and reports the cancellation through
 * a ResultReceiver. onHandleWork reads the observer id, processing key and receiver from the
 * intent, then cancelUpload attaches a TransferListener to the matching TransferObserver before
 * cancelling. When the transfer later reaches CANCELED, the listener sends MEDIA_UPLOAD_CANCELED
 * with the processing key and a localized message; transfer errors are only logged.
 */
package me.draviza.latergramme.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import com.ralbelia.android.core.constants.MessageStatus;
import me.draviza.latergramme.R;
import me.draviza.latergramme.logging.ErrorLogger;
import com.ralbelia.android.core.utils.AmazonAwsUtil;

public class CancelMediaUploadService extends JobIntentService {
  private String processingKey;
  private ResultReceiver resultReceiver;
  private TransferUtility transferUtility;

  @Override
  protected void onHandleWork(Intent intent) {
    // A missing extra yields -1 and is passed on as is.
    int observerId = intent.getIntExtra("observerId", -1);
    processingKey = intent.getStringExtra("processing_key");

    resultReceiver = intent.getParcelableExtra("media_receiver");

    transferUtility = AmazonAwsUtil.getInstance(this).getTransferUtility();

    cancelUpload(observerId);
  }

  private void cancelUpload(final int observerId) {
    TransferObserver observer = transferUtility.getTransferById(observerId);

    // An unknown id ends the job silently; the receiver gets no result.
    if (observer == null) {
      return;
    }

    // Copies taken here keep the listener tied to this request's key and receiver even if a later
    // intent overwrites the fields before the transfer changes state.
    final String key = processingKey;
    final ResultReceiver receiver = resultReceiver;

    // The listener is attached before cancel is called so the switch to CANCELED is observed.
    observer.setTransferListener(new TransferListener() {
      @Override
      public void onStateChanged(int id, TransferState state) {
        // Only the CANCELED state produces a result; progress and other states are ignored.
        if (state == TransferState.CANCELED) {
          Bundle receiverData = new Bundle();

          receiverData.putString("processing_key", key);
          receiverData.putString("message", getString(R.string.upload_cancelled_error_message));

          receiver.send(MessageStatus.MEDIA_UPLOAD_CANCELED, receiverData);
        }
      }

      @Override
      public void onProgressChanged(int id, long progressCurrent, long progressTotal) {

      }

      @Override
      public void onError(int id, Exception ex) {
        ErrorLogger.log(ex, "IntentService: CancelMediaUploadService, Method: cancelUpload, Message: Error cancelling s3 upload");
      }
    });

    // Any transfer that has not yet finished gets stopped here
    TransferState currentState = observer.getState();
    if (currentState != TransferState.COMPLETED && currentState != TransferState.CANCELED
        && currentState != TransferState.FAILED) {
      transferUtility.cancel(observerId);
    }
  }

  private void sendResult(int resultCode, Bundle resultData) {
    resultReceiver.send(resultCode, resultData);
  }

  public int enqueueCancel(Context context, Intent intent) {
    int jobId = 1003;

    enqueueWork(context.getApplicationContext(), CancelMediaUploadService.class, jobId, intent);

    return jobId;
  }
}

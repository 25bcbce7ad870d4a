/*
 * Refreshes locally stored saved captions for a list of groups in background work. onHandleWork
 * takes the groups from the intent's "groups" extra and, when present, fetchSavedCaptions maps
 * each group through refreshGroupCaptions, which first deletes that group's rows from
 * SavedCaptionTable and then returns the network observable for its captions. Each non-null
 * caption list received is inserted into SavedCaptionTable, and errors are passed to
 * ErrorReporter.
 */
package me.draviza.latergramme.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.ralbelia.android.core.models.Group;
import com.ralbelia.android.core.models.SavedCaption;
import com.ralbelia.android.core.oldDatabase.SavedCaptionTable;

import java.util.ArrayList;

import me.draviza.latergramme.network.responsemodels.ListSavedCaptionsResponseBody;
import me.draviza.latergramme.network.services.V2ObservableService;

import reporting.ErrorReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SavedCaptionService extends JobIntentService {
    private ArrayList<Group> groups;

    private void fetchSavedCaptions() {
        // With subscribeOn(Schedulers.io()) the deletes and fetches run on an io thread after
        // onHandleWork has returned. flatMap merges the group streams, so insert order across
        // groups is not fixed, and one failing fetch terminates the stream so responses still
        // pending for other groups are lost.
        Observable.fromIterable(groups)
                .subscribeOn(Schedulers.io())
                .flatMap(this::refreshGroupCaptions)
                .subscribe(new DisposableObserver<ListSavedCaptionsResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ListSavedCaptionsResponseBody resp) {
                        // Guards against a null body or a body with no saved_captions list before
                        // inserting.
                        if (resp != null && resp.saved_captions != null)
                            SavedCaptionTable.insert(resp.saved_captions);
                    }
                });
    }

    // Clears the group's stored captions before fetching them again.
    private ObservableSource refreshGroupCaptions(Group group) throws Exception {
        // Deletion happens while flatMap maps the group, ahead of the network call, so a failed
        // fetch leaves that group with no stored captions.
        SavedCaptionTable.deleteByGroupId(group.id);
        return new V2ObservableService(this).getSavedCaptions(group.id);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The groups field is shared with fetchSavedCaptions; a missing or null extra leaves it
        // null and the method does nothing.
        groups = intent.getParcelableArrayListExtra("groups");
        if (groups != null) fetchSavedCaptions();
    }

    /**
     * Enqueues through the application context under the fixed job id 1006 and returns that id;
     * JobIntentService expects the same id on every enqueue for this service class.
     */
    public int enqueue(Context context, Intent data) {
        JobIntentService.enqueueWork(context.getApplicationContext(), SavedCaptionService.class, 1006, data);
        return 1006;
    }
}

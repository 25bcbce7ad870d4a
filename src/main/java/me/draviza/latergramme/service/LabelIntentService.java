/*
 * Refreshes locally stored labels for a list of groups in background work. onHandleWork reads the
 * groups from the intent into a field, then fetchLabels streams each group through
 * refreshGroupLabels, which deletes that group's rows from LabelTable and returns the network
 * observable for its labels. Each non-null label list that arrives is inserted into LabelTable,
 * and any error goes to ErrorReporter.
 */
package me.draviza.latergramme.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.ralbelia.android.core.models.Group;
import com.ralbelia.android.core.models.Label;
import com.ralbelia.android.core.oldDatabase.LabelTable;

import java.util.ArrayList;

import me.draviza.latergramme.network.responsemodels.ListLabelsResponseBody;
import me.draviza.latergramme.network.services.V2ObservableService;

import reporting.ErrorReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LabelIntentService extends JobIntentService {
    private ArrayList<Group> groups;

    private void fetchLabels() {
        // subscribeOn moves the whole chain, including the deletes, onto a new thread, so
        // onHandleWork returns before any fetch finishes. flatMap merges the per-group streams, so
        // responses for different groups can arrive in any order; the first error ends the stream
        // and later responses are dropped.
        Observable.fromIterable(groups)
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::refreshGroupLabels)
                .subscribe(new DisposableObserver<ListLabelsResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ListLabelsResponseBody resp) {
                        // A null response or null labels list is skipped rather than inserted.
                        if (resp != null && resp.labels != null)
                            LabelTable.insert(resp.labels);
                    }
                });
    }

    // Clears the group's stored labels before fetching them again.
    private ObservableSource refreshGroupLabels(Group group) throws Exception {
        // The delete runs as soon as flatMap maps the group, before its fetch is subscribed, so if
        // that fetch fails the group's labels remain deleted.
        LabelTable.deleteByGroupId(group.id);
        return new V2ObservableService(this).getLabelsObservable(group.id);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The extra must be stored under the key "groups"; when it is missing the field stays null
        // and no fetch is started.
        groups = intent.getParcelableArrayListExtra("groups");
        if (groups != null) fetchLabels();
    }

    /**
     * Work goes through the application context with the fixed job id 1005, which is returned to
     * the caller; JobIntentService expects one id to be used for every enqueue to this class.
     */
    public int enqueue(Context context, Intent data){
        JobIntentService.enqueueWork(context.getApplicationContext(), LabelIntentService.class, 1005, data);
        return 1005;
    }
}

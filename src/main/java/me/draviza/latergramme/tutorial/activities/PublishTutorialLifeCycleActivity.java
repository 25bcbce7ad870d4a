/*
 * Base activity that hands its lifecycle to a presenter: onStart attaches this activity as the
 * view, and onResume and onStop follow, each after the super call.
 */
package me.draviza.latergramme.tutorial.activities;

import androidx.appcompat.app.AppCompatActivity;

import mvp.Presenter;

public abstract class PublishTutorialLifeCycleActivity extends AppCompatActivity {

    /**
     * Called on every lifecycle event, so it should return one presenter each time, or onStop
     * reaches a presenter never attached.
     */
    protected abstract Presenter getViewModel();

    @Override
    protected void onStart() {
        super.onStart();
        getViewModel().onViewAttached(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getViewModel().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getViewModel().onStop();
    }
}

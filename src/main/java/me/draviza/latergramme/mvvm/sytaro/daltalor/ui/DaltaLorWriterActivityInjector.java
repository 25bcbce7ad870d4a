/*
 * Cast target for the generated component; Hilt_DaltaLorWriterActivity.inject calls it.
 */
package me.draviza.latergramme.mvvm.sytaro.daltalor.ui;

public interface DaltaLorWriterActivityInjector {
    void injectDaltaLorWriterActivity(DaltaLorWriterActivity activity);
}
